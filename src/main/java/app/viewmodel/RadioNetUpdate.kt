/*
 * Wraps Radio.getRadioNet in a suspend run method and returns its result.
 */
package app.viewmodel

import com.box.music.utils.Radio

class RadioNetUpdate {

    suspend fun run() = Radio.getRadioNet()

}
