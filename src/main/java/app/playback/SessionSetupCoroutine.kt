package app.playback

/**
 * Clears the notifier's player and sets the media session callback.
 */
internal fun sessionSetup(pageController: PlayerPageController) {
    // Each step is skipped when the notifier or the session is null.
    PlayerState.playbackNotifier?.setPlayer(null)
    PlayerState.mediaSession?.setCallback(MediaSessionCallback(pageController), null)
}
