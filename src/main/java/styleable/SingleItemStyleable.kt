package styleable

import com.music.your.v2.R

/** The attributes of SingleItemView: 0 desc, 1 icon, 2 title. */
object SingleItemStyleable {
    val SINGLE_ITEM_VIEW: IntArray get() = R.styleable.SingleItemView
}
