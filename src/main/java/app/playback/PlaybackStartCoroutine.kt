/*
 * Only asks the page controller to update its bottom layout.
 */
package app.playback

internal fun playbackStart(pageController: PlayerPageController) {
    pageController.updateBottomLayout()

}
