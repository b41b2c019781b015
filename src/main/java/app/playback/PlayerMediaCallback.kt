package app.playback

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import java.util.regex.Pattern

class PlayerMediaCallback :
    y6.a_2.f_2,
    com.google.android.exoplayer2.f_2.a_2,
    MediaCodecUtil.e_2 {

    /** 用当前歌曲信息生成媒体元数据 */
    override fun b(it: com.google.android.exoplayer2.x_2): MediaMetadataCompat {
        // Title and artist are null when there is no current song. The duration comes from the
        // argument.
        val metadataBuilder = PlayerState.metadataBuilder
        metadataBuilder.c(MediaMetadataCompat.METADATA_KEY_TITLE, PlayerState.currentSong?.name)
        metadataBuilder.c(MediaMetadataCompat.METADATA_KEY_ARTIST, PlayerState.currentSong?.artist)
        metadataBuilder.b(it.duration, MediaMetadataCompat.METADATA_KEY_DURATION)
        return MediaMetadataCompat(metadataBuilder.a)
    }

    /**
     * Rebuilds the window from a Bundle. Missing time keys default to -9223372036854775807
     * (Long.MIN_VALUE + 1), missing flags to false, and missing positions and indices to 0.
     */
    override fun c(bundle: Bundle): com.google.android.exoplayer2.f_2 {
        val mediaItem =
            bundle.getBundle(com.google.android.exoplayer2.f0_2.c_2.u)?.let {
                com.google.android.exoplayer2.r_2.n.c(it) as com.google.android.exoplayer2.r_2
            }
                ?: com.google.android.exoplayer2.r_2.g
        val presentationStartTimeMs = bundle.getLong(com.google.android.exoplayer2.f0_2.c_2.v, -9223372036854775807L)
        val windowStartTimeMs = bundle.getLong(com.google.android.exoplayer2.f0_2.c_2.w, -9223372036854775807L)
        val elapsedRealtimeEpochOffsetMs = bundle.getLong(com.google.android.exoplayer2.f0_2.c_2.x, -9223372036854775807L)
        val isSeekable = bundle.getBoolean(com.google.android.exoplayer2.f0_2.c_2.y, false)
        val isDynamic = bundle.getBoolean(com.google.android.exoplayer2.f0_2.c_2.z, false)
        val liveConfiguration =
            bundle.getBundle(com.google.android.exoplayer2.f0_2.c_2.A)?.let {
                com.google.android.exoplayer2.r_2.f_2.l.c(it) as com.google.android.exoplayer2.r_2.f_2
            }
        val isPlaceholder = bundle.getBoolean(com.google.android.exoplayer2.f0_2.c_2.B, false)
        val defaultPositionUs = bundle.getLong(com.google.android.exoplayer2.f0_2.c_2.C, 0L)
        val durationUs = bundle.getLong(com.google.android.exoplayer2.f0_2.c_2.D, -9223372036854775807L)
        val firstPeriodIndex = bundle.getInt(com.google.android.exoplayer2.f0_2.c_2.E, 0)
        val lastPeriodIndex = bundle.getInt(com.google.android.exoplayer2.f0_2.c_2.F, 0)
        val positionInFirstPeriodUs = bundle.getLong(com.google.android.exoplayer2.f0_2.c_2.G, 0L)
        val result = com.google.android.exoplayer2.f0_2.c_2()
        result.b(
            com.google.android.exoplayer2.f0_2.c_2.s,
            mediaItem,
            null,
            presentationStartTimeMs,
            windowStartTimeMs,
            elapsedRealtimeEpochOffsetMs,
            isSeekable,
            isDynamic,
            liveConfiguration,
            defaultPositionUs,
            durationUs,
            firstPeriodIndex,
            lastPeriodIndex,
            positionInFirstPeriodUs
        )
        // isPlaceholder is not one of b's arguments, so it is set on the result afterwards.
        result.l = isPlaceholder
        return result
    }

    /**
     * Codec ranking: names with the OMX.google or c2.android prefix score 1.
     * OMX.MTK.AUDIO.DECODER.RAW scores -1 when u8.q0_2.a is below 26. Every other codec scores 0.
     */
    override fun a(
        value: Any
    ): Int {
        val codecInfo = value as com.google.android.exoplayer2.mediacodec.d_2
        val pattern: Pattern = MediaCodecUtil.a
        val codecName = codecInfo.a
        // These are prefix checks, so for example "c2.android.mp3.decoder" scores 1.
        return if (!codecName.startsWith("OMX.google") && !codecName.startsWith("c2.android")) {
            if (u8.q0_2.a < 26 && codecName == "OMX.MTK.AUDIO.DECODER.RAW") -1 else 0
        } else {
            1
        }

    }
}
