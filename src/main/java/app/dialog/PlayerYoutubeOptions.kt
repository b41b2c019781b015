package app.dialog

/** The player page's options dialog: the audio effects (equalizer, bass boost, virtualizer). */
typealias PlayerYoutubeOptions = app.ui2.EqualizerDialog
