package app.ui2

import android.view.View

/**
 * The second star sets a rating of 2.
 */
class Star2ClickListener(val ratingDialog: RatingDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        ratingDialog.setRating(2)
    }
}
