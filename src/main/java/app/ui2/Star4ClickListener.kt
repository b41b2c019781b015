package app.ui2

import android.view.View

/**
 * The fourth star sets a rating of 4.
 */
class Star4ClickListener(val ratingDialog: RatingDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        ratingDialog.setRating(4)
    }
}
