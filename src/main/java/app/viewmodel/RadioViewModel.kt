/*
 * Loads radio home data when the view model is created. Three concurrent requests fill one shared
 * Data holder with local, top, topic and genre entries. The filled holder is then published to
 * radioData and written to the cache as JSON.
 */
package app.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cache.CacheWriter
import app.core.App
import app.remote.countryRequest
import app.remote.handleRequest
import app.remote.localRequest
import com.box.music.io.entity.Song
import com.box.music.io.entity.parse
import com.box.music.model.RadioNet
import com.box.music.utils.Radio
import com.box.music.utils.RadioTagType
import com.google.gson.Gson
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class RadioViewModel: BaseViewModel() {

    val loading = MutableLiveData<Boolean>()
    val radioData = MediatorLiveData<Data>()

    init {
        getData()
    }

    fun getData() {
        // Always true, so every call sets the loading flags and publishes radioData.
        val showLoading = true
        viewModelScope.launch(exceptionHandler) {
            val data = Data()
            if (showLoading) {
                isLoading.value = true
                loading.value = true
                isError.value = false
            }
            val localDeferred = async {
                App.beforeRequest()
                localRequest("https://prod.radio-api.net/stations/local?count=100").handleRequest()?.playables?.mapNotNull { it.parse() }?.apply {
                    data.local.addAll(this)
                }
            }
            val topicDeferred = async {
                App.beforeRequest()
                val country = Radio.country.country
                // Tags whose type equals the topic value go to topic. Every other tag, whatever
                // its type, goes to genre.
                countryRequest(mapOf(Pair("country", country))).handleRequest()?.run {
                    forEach {
                        if (it.type == RadioTagType.TOPIC.value) data.topic.add(it)
                        else data.genre.add(it)
                    }
                }
            }
            val topDeferred = async {
                Radio.getRadioNet()?.topStations?.apply {
                    data.top.addAll(this)
                }
            }
            // All three are awaited before publishing, so radioData receives the filled Data once
            // rather than partial lists.
            localDeferred.await()
            topicDeferred.await()
            topDeferred.await()
            if (showLoading) {
                radioData.value = data
                isLoading.value = false
                loading.value = false
            }
            CacheWriter.async(App.context(), "radio_net", Gson().toJson(data))
        }
    }

    /**
     * The lists are mutable so the three loaders can append into one shared instance. Each list
     * defaults to empty, so a source that returns null leaves its list empty.
     */
    data class Data(val local : MutableList<Song> = mutableListOf(), val top : MutableList<Song> = mutableListOf(), val topic : MutableList<RadioNet.Tag> = mutableListOf(), val genre: MutableList<RadioNet.Tag> = mutableListOf())
}
