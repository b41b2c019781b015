/*
 * Sets the rating of the given RatingDialog to 1 whenever the view is clicked.
 */
package app.ui2

import android.view.View

class Star1ClickListener(private val dlg: RatingDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dlg.setRating(1)
    }
}
