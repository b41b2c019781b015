package dialog

/** dialog.AlertDialogBuilder (MoreFragment's remove-ads confirmation) is Material's MaterialAlertDialogBuilder. */
typealias AlertDialogBuilder = com.google.android.material.dialog.MaterialAlertDialogBuilder
