package app.remote

import com.box.music.model.RadioNet
import com.box.music.model.SongInfo
import okhttp3.ResponseBody
import retrofit2.Response

// The other names the callers give the classes and requests of this package.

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
