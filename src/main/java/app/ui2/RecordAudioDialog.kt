/*
 * Shows a bottom sheet decibel meter that records from the microphone and displays the current,
 * highest and lowest A-weighted level, pausing 500 ms between readings. Initializers and the two
 * init blocks run in declaration order: the first block builds the binding, the fields then size
 * the sample buffer, and the second block starts recording, shows the dialog and launches the
 * loop. The loop runs while AppState.loading is true, updates the shared level fields, refreshes
 * the views on the main thread and finally dismisses the dialog.
 */
package app.ui2

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.audio.Fft
import app.ui.AppState
import app.ui.binding.ProgressStatsBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.tabs.TabLayout
import com.music.your.v2.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class RecordAudioDialog(val context: Context) {

   
    val binding: ProgressStatsBinding

    init {
        // Inflate and initialize the binding
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_decibel_meter, null, false)

        // Every view of the layout must be present, otherwise the layout is rejected
        fun <T : View> requireView(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val close = requireView<ImageView>(R.id.close)
        requireView<TextView>(R.id.label_current)
        requireView<TextView>(R.id.label_highest)
        requireView<TextView>(R.id.label_lowest)
        val progressCurrent = requireView<LinearProgressIndicator>(R.id.progress_current)
        val progressHighest = requireView<LinearProgressIndicator>(R.id.progress_highest)
        val progressLowest = requireView<LinearProgressIndicator>(R.id.progress_lowest)
        requireView<TabLayout>(R.id.tab_layout)
        requireView<TextView>(R.id.title)
        requireView<LinearLayout>(R.id.title_container)
        requireView<ConstraintLayout>(R.id.top_container)
        val valueCurrent = requireView<TextView>(R.id.value_current)
        val valueHighest = requireView<TextView>(R.id.value_highest)
        val valueLowest = requireView<TextView>(R.id.value_lowest)

        binding = ProgressStatsBinding(
            view as LinearLayout,
            close,
            progressCurrent,
            progressHighest,
            progressLowest,
            valueCurrent,
            valueHighest,
            valueLowest
        )

        // All three bars use a 0 to 120 scale, the same value as initialLevel.
        binding.progressTwo.max = 120
        binding.progressOne.max = 120
        binding.progressThree.max = 120
    }

 

    var dialog: BottomSheetDialog? = null
    /**
     * 120 is both the lowest level's start value and a marker meaning no positive reading is held
     * yet.
     */
    val initialLevel = 120
    var lowestLevel = initialLevel
    var highestLevel = 0

    var recorder: AudioRecord? = null
    /**
     * getMinBufferSize gives a byte count; the array holds that many 16-bit samples and every read
     * asks for all of them.
     */
    val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT)
    val audioBuffer = ShortArray(bufferSize)
    val scope = CoroutineScope(CoroutineErrorLogger() + Dispatchers.Default) // Use a background thread
    val job: Job


    init {
        try {
            // If construction fails the exception is only printed and recorder stays null, so
            // reads are skipped and the buffer keeps its zeros.
            recorder = AudioRecord(AUDIO_SOURCE, SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT, bufferSize)
            recorder?.startRecording()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The close icon and any other dismissal both reach RecordingDismissListener, which gets
        // this instance.
        val dialog = BottomSheetDialog(context).apply {
            binding.icon.setOnClickListener { dismiss() }
            setOnDismissListener(RecordingDismissListener(this@RecordAudioDialog))
            setContentView(binding.root)
            show()
        }
        this.dialog = dialog

      

        job = scope.launch {
            // AppState.loading is checked once per pass, so one more reading can run after it
            // turns false.
            while (AppState.loading) {
                withContext(Dispatchers.IO) {
                    try {
                        recorder?.read(audioBuffer, 0, bufferSize)

                        val decibelValue = computeDecibels(audioBuffer)

                        // Compute decibel as 20 * log10(amplitude)
                        val todb = (20 * log10(decibelValue / 0.00002)).toInt()
                        val intensity = max(todb, 0) // Clamp to avoid negative values

                        highestLevel = max(highestLevel, intensity) // Track highest

                        // Only positive readings lower the minimum; a 0 reading resets it to 120,
                        // so readings 50, 40, 0 give a lowest of 50, 40, then the marker again.
                        if (intensity > 0) {
                            lowestLevel = min(lowestLevel, intensity) // Track lowest
                        } else {
                            lowestLevel = initialLevel
                        }

                        withContext(Dispatchers.Main) {

                            binding.labelTwo.text = "$highestLevel dB-A"
                            binding.progressTwo.setProgress(
                                highestLevel, true
                            ) // Highest does not decrease

                            binding.labelOne.text = "$intensity dB-A"
                            binding.progressOne.setProgress(intensity, true)


                            // While the marker is set the label shows 0 dB-A and the bar stays
                            // where it was; a reading of 120 or more also keeps the marker, since
                            // min(120, x) stays 120.
                            if (lowestLevel != initialLevel) {
                                binding.labelThree.text = "$lowestLevel dB-A"
                                binding.progressThree.setProgress(
                                    lowestLevel, true
                                )
                            } else {
                                binding.labelThree.text = "0 dB-A"
                            }
                        }
                        delay(500) // Must be called inside a coroutine
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Close dialog when loading stops
            withContext(Dispatchers.Main) {
                this@RecordAudioDialog.dialog?.dismiss()
            }
        }
    }


    /**
     * Returns an A-weighted RMS amplitude: samples are scaled to about -1..1, transformed with
     * Fft, each bin is scaled by an A-weighting gain, then transformed back before the root mean
     * square is taken.
     */
    private fun computeDecibels(buffer: ShortArray): Double {
        val n = buffer.size
        val input = DoubleArray(n) { buffer[it] / 32767.0 } // Normalize audio

        val fft = Fft(n)
        fft.forward(0, input) // Perform FFT

        val aWeighted = DoubleArray(n / 2)
        for (i in aWeighted.indices) {
            // With n = 4096, bin 100 is 100 * 44100 / 4096 ≈ 1076.7 Hz.
            val freq = i * SAMPLE_RATE.toDouble() / n
            // A-weighting in dB plus 2.0 dB, made linear by 10^(dB/20); bin 0 has frequency 0, so
            // the log is negative infinity and the gain is 0, removing the constant offset.
            aWeighted[i] = 10.0.pow((2.0 + 20.0 * log10(
                (12194.0.pow(2) * freq.pow(4)) /
                        ((freq.pow(2) + 20.6.pow(2)) *
                                sqrt((freq.pow(2) + 107.7.pow(2)) * (freq.pow(2) + 737.9.pow(2))) *
                                (freq.pow(2) + 12194.0.pow(2)))
            )) / 20.0)
        }

        for (i in aWeighted.indices) {
            val power = aWeighted[i]
            input[2 * i] *= power
            input[2 * i + 1] *= power // Apply weighting
        }

        fft.inverse(input, 0) // Perform inverse FFT

        val sum = input.sumOf { it.pow(2) }
        return sqrt(sum / n) // Compute RMS (Root Mean Square)
    }

    /**
     * 44100 Hz mono 16-bit microphone capture, shared by getMinBufferSize, the AudioRecord and the
     * bin-frequency formula.
     */
    companion object {
        private const val SAMPLE_RATE = 44100
        private const val AUDIO_SOURCE = MediaRecorder.AudioSource.MIC
        private const val CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO
        private const val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT
    }
}
