package app.remote

import com.box.music.model.RadioNet

/** The radio stations near the device (radio-api.net's stations/local). */
fun localRequest(url: String): suspend () -> RadioNet.Local? = {
    ServiceLocator.googleWebService.getLocalRadio(url)
}

/** The radio tags (topics and genres) of a country, from the backend. */
fun countryRequest(params: Map<String, String>): suspend () -> List<RadioNet.Tag>? = {
    ServiceLocator.webService.getRadioTags(params).data
}
