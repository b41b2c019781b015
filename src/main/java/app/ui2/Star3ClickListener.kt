package app.ui2

import android.view.View

/**
 * The third star sets a rating of 3.
 */
class Star3ClickListener(val ratingDialog: RatingDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        ratingDialog.setRating(3)
    }
}
