package app.di

import com.music.your.v2.R

/** The attributes of BatchEditItemView: 0 show the top and drag buttons, 1 show the private icon. */
object BatchEditItemAttrs {
    val ATTRS: IntArray get() = R.styleable.BatchEditItemView
}
