/*
 * Sets the rating dialog's score to five stars when the fifth star is tapped.
 */
package app.ui2

import android.view.View

class Star5ClickListener(val ratingDialog: RatingDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        ratingDialog.setRating(5)
    }
}
