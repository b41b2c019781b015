package app.ui.dialog

/** GuestPromptDialog is the name some lists use for the sign-in prompt, app.ui2.GoogleLoginDialog. */
typealias GuestPromptDialog = app.ui2.GoogleLoginDialog
