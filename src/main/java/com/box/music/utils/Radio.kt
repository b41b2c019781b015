/*
 * Radio station helpers built around a fixed list of country sites, with the selected country kept
 * in preferences. The selected country's host drives getTagUrl and getRadioNet, while search and
 * stream lookups use a fixed API host. getRadioNet downloads the selected site's home page as text
 * and unescapes it. fetchTopStations then cuts out the embedded top100 JSON object, parses it into
 * RadioNet.Top and turns each item into a Song. The result is stored on the shared radioNet
 * instance. Network calls go through RemoteRepository.handleRequest.
 */
package com.box.music.utils

import app.remote.RemoteRepository
import app.remote.handleRequest
import com.box.music.io.entity.Song
import com.box.music.io.entity.parse
import com.box.music.model.RadioNet
import json.JsonParser
import java.util.regex.Pattern

object Radio {
    /**
     * The first entry serves as the fallback whenever no valid country is stored.
     */
    val countryList = listOf(
        RadioNet.Country("Australia", "au.radio.net"),
        RadioNet.Country("Brasil", "br.radio.net"),
        RadioNet.Country("Canada", "ca.radio.net"),
        RadioNet.Country("Colombia", "co.radio.net"),
        RadioNet.Country("Denmark", "www.radio.dk"),
        RadioNet.Country("Deutschland", "www.radio.de"),
        RadioNet.Country("España", "www.radio.es"),
        RadioNet.Country("France", "www.radio.fr"),
        RadioNet.Country("Ireland", "ie.radio.net"),
        RadioNet.Country("Italia", "www.radio.it"),
        RadioNet.Country("México", "mx.radio.net"),
        RadioNet.Country("Netherlands", "nl.radio.net"),
        RadioNet.Country("New Zealand", "nz.radio.net"),
        RadioNet.Country("Polska", "www.radio.pl"),
        RadioNet.Country("Portugal", "www.radio.pt"),
        RadioNet.Country("South Africa", "za.radio.net"),
        RadioNet.Country("Sverige", "www.radio.se"),
        RadioNet.Country("UK", "uk.radio.net"),
        RadioNet.Country("USA", "www.radio.net"),
        RadioNet.Country("Österreich", "www.radio.at")
    )

    /**
     * A single shared instance; getRadioNet updates its topStations and returns this same object.
     */
    var radioNet = RadioNet()

    // the selected country is read back from the preferences on every access
    var country: RadioNet.Country = countryList[0]
        get() {
            // A stored name that matches no entry, or a preference read that fails, yields the
            // first country.
            val name = getValue("key_radio_country", countryList[0].country)
            return countryList.find {
                it.country == name
            } ?: countryList[0]
        }
        set(value) {
            // The backing field is written but never read by the getter, so the preference value
            // is what counts.
            field = value
            putValue("key_radio_country", value.country)
        }

    fun getSearchUrl(text: String, count: Int, offset: Int): String {
        return "https://prod.radio-api.net/stations/search?query=$text&count=$count&offset=$offset"
    }

    suspend fun getStreamUrl(id: String?): String {
        val url = "https://prod.radio-api.net/stations/details?stationIds=$id&includeDisabled=true"

        // Takes the first stream of the first returned station. It returns an empty string when
        // the request yields null or either list is empty.
        val data = RemoteRepository.handleRequest { requestStationDetails(url) } as List<RadioNet.Playable>?
        return data?.getOrNull(0)?.streams?.getOrNull(0)?.url ?: ""
    }

    /**
     * Joins the pieces as host, base, slash, category, then ?p= and the page. For example, base
     * genre, category rock and page 2 end in /genre/rock?p=2.
     */
    fun getTagUrl(base: String, category: String, page: Int): String {
        val host = "https://${country.host}/"
        return StringBuilder().apply {
            append(host)
            append(base)
            append("/")
            append(category)
            append("?p=")
            append(page)
        }.toString()
    }

    private fun fetchTopStations(doc: String): ArrayList<Song>? {
        // The lazy quantifiers make find take the first top100 object, up to the first closing }]}
        // after its items array opens.
        val pattern = Pattern.compile("\\{\"name\":\"top100\",.*?\"items\":\\[\\{.*?\\}\\]\\}")
        val matcher = pattern.matcher(doc)
        if (matcher.find()) {
            val content = matcher.group()

            // If parsing fails, top is null and the method returns null rather than an empty list.
            val top = try {
                JsonParser().parse(RadioNet.Top::class.java, content)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // Items that parse cannot convert are skipped, so the list may be empty even though a
            // match was found.
            return top?.items?.let { items ->
                val list = ArrayList<Song>()
                items.forEach { item ->
                    parse(item)?.let { list.add(it) }
                }
                list
            }
        }

        return null
    }

    suspend fun getRadioNet(): RadioNet? {
        try {
            val url = "https://${country.host}/"
            val doc = RemoteRepository.handleRequest { requestString(url) }

            // The page carries the JSON in escaped form. Collapsing doubled backslashes and
            // escaped quotes restores plain JSON for the regex and parser. A null page returns
            // null; when no stations are found, the previous topStations are kept.
            fetchTopStations((doc ?: return null).replace("\\\\", "\\").replace("\\\"", "\""))?.let {
                // Copies into a fresh list rather than keeping the parsed list.
                radioNet.topStations = ArrayList<Song>().apply { addAll(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        return radioNet
    }
}
