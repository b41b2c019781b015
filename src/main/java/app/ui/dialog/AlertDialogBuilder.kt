package app.ui.dialog

/** app.ui.dialog.AlertDialogBuilder (the dialogs of app.ui2) is Material's MaterialAlertDialogBuilder. */
typealias AlertDialogBuilder = com.google.android.material.dialog.MaterialAlertDialogBuilder
