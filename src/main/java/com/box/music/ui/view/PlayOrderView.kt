/*
 * Shows an icon for the current play order and switches it when updatePlayOrder is called. Steps
 * along the cycle LOOP to SHUFFLE to REPEAT_ONE to LOOP are animated if the view is on screen; any
 * other change, or any change while off screen, gets the static icon at once.
 */
package com.box.music.ui.view

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.box.music.utils.PlayOrder
import com.box.music.utils.isVisibleOnScreen
import com.music.your.v2.R

class PlayOrderView(context: Context, attributeSet: AttributeSet?) : AppCompatImageView(context, attributeSet, 0) {

    /**
     * Order the icon currently shows. Assigning it directly changes no image, and updatePlayOrder
     * relies on it still holding the old order while drawing.
     */
    var playOrder: PlayOrder = PlayOrder.LOOP

    private fun setAnimDrawable(order: PlayOrder) {
        // Branches on the old order held in playOrder. For example, REPEAT_ONE to SHUFFLE is not
        // the next step in the cycle, so it falls to the static shuffle icon.
        when (playOrder) {
            PlayOrder.LOOP -> {
                when (order) {
                    PlayOrder.SHUFFLE -> {
                        // The cast requires each of these transition drawables to be an
                        // AnimatedVectorDrawable resource.
                        setImageResource(R.drawable.loop_to_shuffle)
                        (drawable as AnimatedVectorDrawable).start()
                    }

                    else -> {
                        setStaticDrawable(order)
                    }
                }
            }
            PlayOrder.SHUFFLE -> {
                when (order) {
                    PlayOrder.REPEAT_ONE -> {
                        setImageResource(R.drawable.shuffle_to_repeat_one)
                        (drawable as AnimatedVectorDrawable).start()
                    }

                    else -> {
                        setStaticDrawable(order)
                    }
                }
            }
            PlayOrder.REPEAT_ONE -> {
                when (order) {
                    PlayOrder.LOOP -> {
                        setImageResource(R.drawable.repeat_one_to_loop)
                        (drawable as AnimatedVectorDrawable).start()
                    }

                    else -> {
                        setStaticDrawable(order)
                    }
                }
            }
            else -> {
            }
        }
    }

    private fun setStaticDrawable(order: PlayOrder) {
        when (order) {
            PlayOrder.LOOP -> setImageResource(R.drawable.ic_loop_black_24dp)
            PlayOrder.SHUFFLE -> setImageResource(R.drawable.ic_shuffle_black_24dp)
            PlayOrder.REPEAT_ONE -> setImageResource(R.drawable.ic_repeat_one_black_24dp)
            else -> {
            }
        }
    }

    fun updatePlayOrder(order: PlayOrder) {
        if (playOrder == order) return
        if (isVisibleOnScreen(this, context)) {
            setAnimDrawable(order)
        } else {
            setStaticDrawable(order)
        }
        // Stored only after drawing, because setAnimDrawable picks the animation from the previous
        // value.
        playOrder = order
    }
}
