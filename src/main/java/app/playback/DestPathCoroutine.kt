/*
 * Hands off to the given controller, which updates its top buttons.
 */
package app.playback

fun destPathCoroutine(controller: PlayerPageController) {
    controller.updateTopButtons()
}
