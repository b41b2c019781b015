package app.search

/** MoreFragment's default-tab row listener (opens app.dialog.OtherMenuDialog). */
internal typealias LikeClickListener = OpenOtherDialogClickListener
