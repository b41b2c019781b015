package app.widget

/** app.widget.AlertDialogBuilder (CreatePlaylistDialog) is Material's MaterialAlertDialogBuilder. */
typealias AlertDialogBuilder = com.google.android.material.dialog.MaterialAlertDialogBuilder
