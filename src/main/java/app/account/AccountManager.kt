package app.account

/** AccountManager is the name some lists use for app.di.App, which holds the signed-in user. */
typealias AccountManager = app.di.App
