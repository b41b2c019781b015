package app.search

internal class ActivityCallbackHandler(private val owner: Any) : m1.b_2.d_2, u8.q_2.a_2<Any?> {

    override fun a(result: m1.b_2?) {
        val fragment = owner as BaseListFragment
        if (result != null) {
            val colors = result.e
            if (colors != null) {
                colors.a()
                val color = colors.g
                try {
                    fragment.requireActivity().runOnUiThread(UiUpdateRunnable(fragment, color))
                } catch (e: IllegalStateException) {
                    // ignore
                }
            }
        }
    }

    override fun invoke(obj: Any?) {
        val player = owner as com.google.android.exoplayer2.s_2
        (obj as com.google.android.exoplayer2.x_2.c_2).Q(player)
    }
}
