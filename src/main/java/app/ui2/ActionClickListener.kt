package app.ui2

import android.view.View
import com.google.android.exoplayer2.ui.d_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.music.your.v2.R

class ActionClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                (target as BottomSheetDialog).dismiss()
            }

            else -> {
                // Resets the audio track selection to automatic
                val trackAdapter = (target as d_2.a_2)
                val outer = trackAdapter.`this$0$`
                val player = outer.h0
                if (player != null && player.O(29)) {
                    val parameters = outer.h0.V()
                    outer.h0.a0(parameters.a().b(
                        1).g(1).a())
                    outer.f.b[1] = outer.resources.getString(
                        R.string.exo_track_selection_auto
                    )
                    outer.k.dismiss()
                }
            }
        }
    }
}
