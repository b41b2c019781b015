package app.dialog

/** app.dialog.MenuDialog is the notification style dialog. */
typealias MenuDialog = app.ui2.NotificationStyleDialog
