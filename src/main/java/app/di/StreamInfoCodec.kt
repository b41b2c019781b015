/*
 * Converts YtStreamInfo values to UTF-8 JSON bytes with Gson and back, as a DataConvertible, and
 * also carries extension helpers for coroutines, Play services status, serialization descriptors,
 * media URIs and XML parsing. Those helpers are members of the object, so callers need
 * StreamInfoCodec in scope as a receiver, for example inside with(StreamInfoCodec), to use them.
 */
package app.di

import android.content.ContentResolver
import android.net.Uri
import android.os.OutcomeReceiver
import android.provider.MediaStore
import com.box.music.model.YtStreamInfo
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import java.util.Arrays
import app.cache.DataConvertible
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.CancellableContinuation
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors
import org.xmlpull.v1.XmlPullParser
import com.google.gson.Gson

object StreamInfoCodec : DataConvertible<Any> {

    fun <T> CancellableContinuation<T>.toOutcomeReceiver(): OutcomeReceiver<T, Throwable> = this.asOutcomeReceiver()

    /**
     * A Status that carries a resolution becomes a ResolvableApiException so the caller can start
     * that resolution; any other Status becomes a plain ApiException.
     */
    fun Status.toApiException(): ApiException =
        if (this.resolution != null) {
            ResolvableApiException(this)
        } else {
            ApiException(this)
        }

    fun hashTypeSignature(type: SerialDescriptor, typeParams: Array<SerialDescriptor>): Int {
        //
        // Hash the name and the type parameters
        //
        var result = type.serialName.hashCode()
        // Each stage multiplies the running result by 31 and adds the next part, so the name, type
        // parameters, element names and element kinds all change the result, in that order.
        result = 31 * result + Arrays.hashCode(typeParams)

        //
        // Hash on the name of each element
        //
        var annotationHashCode = 1

        // type.elementDescriptors is walked twice, so it must yield the same elements in the same order for a
        // stable hash.
        for (annotation in type.elementDescriptors) {
            annotationHashCode = (31 * annotationHashCode + (annotation.serialName?.hashCode() ?: 0))
        }

        result = 31 * result + annotationHashCode

        //
        // Hash on the kind of each element
        //
        var annotationValueHashCode = 1
        for (annotation in type.elementDescriptors) {
            annotationValueHashCode = (31 * annotationValueHashCode + (annotation.kind?.hashCode() ?: 0))
        }

        result = 31 * result + annotationValueHashCode
        return (result)
    }

    fun Uri?.isMediaContentUri(): Boolean =
        this != null && ContentResolver.SCHEME_CONTENT == this.scheme && MediaStore.AUTHORITY == this.authority

    fun XmlPullParser.findAttributeValueByName(name: String): String? {
        // Scans attributes by index and returns the first match's value, or null when none
        // matches; namespaces are not compared.
        for (c in 0 until this.attributeCount) {
            if (this.getAttributeName(c) == name) {
                return this.getAttributeValue(c)
            }
        }

        return null
    }

    fun XmlPullParser.isEndTagNamed(name: String): Boolean =
        XmlPullParser.END_TAG == this.eventType && name == this.name

    fun XmlPullParser.isStartTagNamed(name: String): Boolean =
        XmlPullParser.START_TAG == this.eventType && name == this.name

    override fun convertToData(value: Any): ByteArray {
        // The cast throws ClassCastException for anything other than a YtStreamInfo, even though
        // the interface accepts Any.
        val json = Gson().toJson(value as YtStreamInfo)
        return json.toByteArray(Charsets.UTF_8)
    }

    /**
     * Decodes as UTF-8 to mirror convertToData, and the parsed YtStreamInfo is returned typed as
     * Any.
     */
    override fun convertFromData(bytes: ByteArray): Any = Gson().fromJson(
        bytes.toString(Charsets.UTF_8), YtStreamInfo::class.java)
}
