package app.event

/** MessageBus is the name some lists use for EventBus. */
typealias MessageBus = org.greenrobot.eventbus.EventBus
