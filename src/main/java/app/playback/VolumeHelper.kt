package app.playback

/** The name VolumeFadeInJob uses for VolumeCurve. */
typealias VolumeHelper = VolumeCurve
