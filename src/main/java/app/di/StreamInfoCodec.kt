package app.di

import android.content.ContentResolver
import android.net.Uri
import android.os.OutcomeReceiver
import android.provider.MediaStore
import com.box.music.model.YtStreamInfo
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.ea_2
import com.google.android.gms.internal.measurement.fa_2
import java.util.Arrays
import ke.d_2
import ke.g_2
import m0.j_2
import org.xmlpull.v1.XmlPullParser
import qc.h_2
import app.measurement.d0_2

object StreamInfoCodec : v5.i_2, d0_2 {

    fun <T> ee.i_2<T>.toOutcomeReceiver(): OutcomeReceiver<T, Throwable> = j_2(this)

    fun Status.toApiException(): ApiException =
        if (this.d != null) {
            ResolvableApiException(this)
        } else {
            ApiException(this)
        }

    /**
     * This uses the 31-multiplier scheme, so equal inputs always hash alike. A null element value
     * counts as 0, and reordering typeParams changes the result.
     */
    fun hashTypeSignature(type: d_2, typeParams: Array<d_2>): Int {
        //
        // Hash the name and the type parameters
        //
        var result = type.a().hashCode()
        result = 31 * result + Arrays.hashCode(typeParams)

        //
        // Hash on the name of each element
        //
        var annotationHashCode = 1

        // g_2(type) is walked twice, so it must yield the same elements in the same order for a
        // stable hash.
        for (annotation in g_2(type)) {
            annotationHashCode = (31 * annotationHashCode + ((annotation as d_2).a()?.hashCode() ?: 0))
        }

        result = 31 * result + annotationHashCode

        //
        // Hash on the kind of each element
        //
        var annotationValueHashCode = 1
        for (annotation in g_2(type)) {
            annotationValueHashCode = (31 * annotationValueHashCode + ((annotation as d_2).e()?.hashCode() ?: 0))
        }

        result = 31 * result + annotationValueHashCode
        return (result)
    }

    fun Uri?.isMediaContentUri(): Boolean =
        this != null && ContentResolver.SCHEME_CONTENT == this.scheme && MediaStore.AUTHORITY == this.authority

    fun XmlPullParser.findAttributeValueByName(name: String): String? {
        // Names are compared exactly, and the first match wins. Returns null when no attribute
        // matches.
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

    /**
     * Encodes as UTF-8 JSON. f must decode with the same charset.
     */
    override fun b(value: Any): ByteArray {
        val json = h_2().f(value as YtStreamInfo)
        return json.toByteArray(Charsets.UTF_8)
    }

    /**
     * Throws ClassCastException if the decoded value is not a YtStreamInfo.
     */
    override fun f(bytes: ByteArray): Any = h_2().b(YtStreamInfo::class.java,
        bytes.toString(Charsets.UTF_8)) as YtStreamInfo

    override fun zza_4() = (ea_2.b.a.zza() as fa_2).zza()
}
