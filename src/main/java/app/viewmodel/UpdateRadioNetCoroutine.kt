/*
 * Triggers a radio data fetch, discarding whatever result it produces.
 */
package app.viewmodel

import com.box.music.utils.Radio

class UpdateRadioNetCoroutine {
    suspend operator fun invoke() {
        Radio.getRadioNet()
    }
}
