package app.playback

/** The names PlayerPanel uses for the sleep-timer classes. */
typealias SleepCountDownTimer = SleepTimer
typealias TimePickerListener = SleepTimerClick
