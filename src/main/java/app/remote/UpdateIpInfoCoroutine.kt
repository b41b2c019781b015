/*
 * Stores IP details for the current address. A cached row is written back as it is; otherwise
 * details are fetched and parsed.
 */
package app.remote

import app.di.App
import com.box.music.io.entity.parse

suspend fun updateIpInfoCoroutine() {
    App.ensureInitialized()

    // A null address or a null detail response ends the update without writing.
    val ip = handleRequest(IpAddressContinuation()) ?: return

    val ipInfo1 = App.localRepository.database.ipDao().findIp(ip)
    if (ipInfo1 != null) {
        App.localRepository.database.ipDao().insertAll(ipInfo1)
        return
    }

    App.ensureInitialized()
    val ipInfo = handleRequest { IpInfoContinuation() }

    ipInfo ?: return
    App.localRepository.database.ipDao().insertAll(parse(ipInfo))
}
