package app.ui2

import android.content.ContentValues
import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import app.playback.ClickHandler
import app.ui.binding.DialogSetRingtoneBinding
import com.box.music.io.entity.Song
import com.box.music.model.Message
import com.box.music.model.MessageEvent
import com.box.music.utils.formatTime
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.music.your.v2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.nio.ByteBuffer

/**
 * Sheet that cuts a local song to a range of whole seconds and sets the cut as the ringtone,
 * alarm or notification sound. The range can be previewed. Shown when constructed.
 */
class SetRingtoneDialog(val context: Context, val song: Song) {

    val binding = DialogSetRingtoneBinding.inflate(LayoutInflater.from(context))

    var player: ExoPlayer? = ExoPlayer.Builder(context).build()

    /** Kept by the player listener on the main thread, so the progress loop can read it anywhere. */
    var isPlaying = false

    var durationSeconds: Long = song.duration / 1000
    var startTime: Long = 0
    var endTime: Long = minOf(30L, durationSeconds)

    /** The progress loop; cancelled when the sheet closes. */
    val scope: Job

    init {
        val dialog = BottomSheetDialog(context)
        binding.title.text = song.name

        player?.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(playing: Boolean) {
                isPlaying = playing
                binding.playPause.setImageResource(if (playing) R.drawable.ic_pause_24px else R.drawable.ic_play_arrow_24px)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                val duration = player?.duration ?: return
                // The player knows the real length once ready; the range is kept inside it, and a song
                // whose length was unknown (a local one) opens on its first 30 seconds.
                if (playbackState == Player.STATE_READY && duration > 0 && duration / 1000 != durationSeconds) {
                    durationSeconds = duration / 1000
                    if (endTime > durationSeconds || endTime == 0L) endTime = minOf(30L, durationSeconds)
                    if (startTime >= endTime) startTime = maxOf(0L, endTime - 1)
                    resetRange()
                }
            }
        })
        player?.setMediaItem(MediaItem.fromUri(song.localPath))
        player?.prepare()

        resetRange()
        binding.rangeSlider.addOnChangeListener(TimeRangeChangeListener(this))
        binding.startMinus.setOnClickListener(DecrementClickListener(this))
        binding.startPlus.setOnClickListener(StartPlusClickListener(this))
        binding.endMinus.setOnClickListener(ClickHandler(1, this))
        binding.endPlus.setOnClickListener(EndPlusClickListener(this))
        binding.playPause.setOnClickListener(PlayPauseClickListener(this))
        binding.playFromStart.setOnClickListener(PlayFromSeekClickListener(this))
        binding.setRingtone.setOnClickListener(SetRingtoneClickListener(this, dialog))
        binding.setAlarm.setOnClickListener(SetAlarmClickListener(this, dialog))
        binding.setNotification.setOnClickListener(SetNotificationClickListener(this, dialog))

        scope = GlobalScope.launch(Dispatchers.IO) {
            while (true) {
                RingtonePlaybackJob(this@SetRingtoneDialog)()
            }
        }
        dialog.setOnDismissListener(ReleasePlayerOnDismissListener(this))
        dialog.setContentView(binding.root)
        dialog.show()
    }

    /** Shows startTime and endTime on the range slider and its labels. */
    fun resetRange() {
        val to = maxOf(durationSeconds, 1L).toFloat()
        binding.rangeSlider.valueTo = to
        binding.rangeSlider.values = listOf(startTime.toFloat(), endTime.toFloat().coerceAtMost(to))
        binding.progressBar.max = to.toInt()
        binding.subtitleText.text = startTime.formatTime()
        binding.durationText.text = endTime.formatTime()
    }

    /**
     * Cuts the range into a new audio file, stores it as a ringtone, alarm or notification sound
     * and makes it the default of that type (a RingtoneManager TYPE_*). The result is told with
     * TOAST_SET_RINGTONE_RESULT.
     */
    fun setRingtone(type: Int) {
        val start = startTime
        val end = endTime
        GlobalScope.launch(Dispatchers.IO) {
            val success = try {
                val uri = saveCut(type, start, end)
                RingtoneManager.setActualDefaultRingtoneUri(context, type, uri)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            EventBus.getDefault().post(MessageEvent(Message.TOAST_SET_RINGTONE_RESULT).also { it.extraBoolean = success })
        }
    }

    private fun saveCut(type: Int, start: Long, end: Long): Uri {
        val cut = File(context.cacheDir, "ringtone_cut.m4a")
        cutAudio(cut, start * 1_000_000, end * 1_000_000)
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "${song.name}_${start}_$end.m4a")
            put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp4")
            put(MediaStore.Audio.Media.TITLE, song.name)
            put(MediaStore.Audio.Media.ARTIST, song.artist)
            put(MediaStore.Audio.Media.IS_RINGTONE, type == RingtoneManager.TYPE_RINGTONE)
            put(MediaStore.Audio.Media.IS_ALARM, type == RingtoneManager.TYPE_ALARM)
            put(MediaStore.Audio.Media.IS_NOTIFICATION, type == RingtoneManager.TYPE_NOTIFICATION)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, when (type) {
                    RingtoneManager.TYPE_ALARM -> Environment.DIRECTORY_ALARMS
                    RingtoneManager.TYPE_NOTIFICATION -> Environment.DIRECTORY_NOTIFICATIONS
                    else -> Environment.DIRECTORY_RINGTONES
                })
            }
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IllegalStateException("no media store entry")
        resolver.openOutputStream(uri)!!.use { out -> cut.inputStream().use { it.copyTo(out) } }
        cut.delete()
        return uri
    }

    /** Copies the audio samples from startUs to endUs of the song into an MPEG-4 file. */
    private fun cutAudio(target: File, startUs: Long, endUs: Long) {
        val extractor = MediaExtractor()
        val muxer: MediaMuxer
        try {
            if (song.localPath.startsWith("content://")) {
                extractor.setDataSource(context, Uri.parse(song.localPath), null)
            } else {
                extractor.setDataSource(song.localPath)
            }
            val track = (0 until extractor.trackCount).first {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            }
            val format = extractor.getTrackFormat(track)
            extractor.selectTrack(track)
            muxer = MediaMuxer(target.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val outTrack = muxer.addTrack(format)
            muxer.start()
            val bufferSize = if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) else 1 shl 20
            val buffer = ByteBuffer.allocate(bufferSize)
            val info = MediaCodec.BufferInfo()
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
            while (true) {
                info.size = extractor.readSampleData(buffer, 0)
                if (info.size < 0 || extractor.sampleTime > endUs) break
                info.offset = 0
                info.presentationTimeUs = extractor.sampleTime - startUs
                info.flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
                if (info.presentationTimeUs >= 0) muxer.writeSampleData(outTrack, buffer, info)
                extractor.advance()
            }
            muxer.stop()
            muxer.release()
        } finally {
            extractor.release()
        }
    }
}
