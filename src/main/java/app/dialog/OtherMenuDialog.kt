package app.dialog

/** app.dialog.OtherMenuDialog is the default tab dialog. */
typealias OtherMenuDialog = app.ui2.DefaultNavDialog
