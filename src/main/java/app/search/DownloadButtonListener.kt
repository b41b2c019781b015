package app.search

/** MoreFragment's notification-style row listener (opens app.dialog.MenuDialog). */
internal typealias DownloadButtonListener = OpenDialogClickListener
