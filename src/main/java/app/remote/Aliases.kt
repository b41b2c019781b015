package app.remote

import com.box.music.model.RadioNet
import com.box.music.io.entity.Song
import com.box.music.model.SongInfo
import okhttp3.ResponseBody
import retrofit2.Response
import security.cert.HostnameMatcher

// The other names the callers give the classes and requests of this package.

/** [RemoteRepository]'s name in UpdateRemoteConfigCoroutine. */
typealias BackendSync = RemoteRepository

/** The hostname verifier ServiceHolder installs. */
typealias AppHostnameVerifier = HostnameMatcher

/** [IpAddressContinuation]'s name in UpdateIpInfoCoroutine. */
typealias CoroutineBlock = IpAddressContinuation

/** Runs a request; null when it throws (= [handleRequest]). */
object BlockingRunner {
    suspend fun <T> run(request: suspend () -> T): T? = handleRequest(request)
}

/** A radio.net page (RadioTagViewModel: 404 ends the tag's pages). */
class HttpRequest(private val url: String) : suspend (RemoteRepository) -> Response<ResponseBody> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(repository: RemoteRepository) = radioTagCoroutine(url) as Response<ResponseBody>
}

/** A radio-api.net station search (SearchRadioViewModel). */
class RadioSearchContinuation(private val url: String) : suspend () -> RadioNet.SearchData {
    override suspend fun invoke(): RadioNet.SearchData = radioSearch(url)
}

/** The backend's song search (SearchMp3ViewModel). */
fun keywordRequest(params: Map<String, String>): suspend () -> List<SongInfo>? = { searchMp3(params) }

/** The download event (app.download.download). */
fun DownloadEventContinuation(song: Song) = downloadEvent(song)

/** Takes a song whose download was cancelled or never started out of the DOWNLOAD playlist. */
suspend fun RemoveDownloadCoroutine(repository: LocalRepository, song: Song) = removeDownloadCoroutine(repository, song)
