/*
 * Shows a five-star rating dialog with confirm, feedback and cancel buttons and stores the time it
 * was shown. The score lives in rating. Each star's listener calls setRating, which stores the
 * score and redraws all five stars. The confirm and feedback listeners receive this instance to
 * read it.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.RatingBinding
import app.ui.dialog.AlertDialogBuilder
import com.box.music.utils.putValue
import com.music.your.v2.R
import app.ui.list.DismissClickListener

class RatingDialog(val context: Context) {

    @JvmField
    var rating = 5

    val binding: RatingBinding = RatingBinding.inflate(LayoutInflater.from(context))

    init {

        AlertDialogBuilder(context, R.style.CustomDialog)
            .setTitle(R.string.rating_dialog_title)
            .setView(binding.root)
            .setMessage(R.string.rating_dialog_msg)
            .setNegativeButton(R.string.cancel, DismissClickListener())
            .setPositiveButton(R.string.confirm, ConfirmRatingClickListener(this))
            .setNeutralButton(R.string.feedback, FeedbackClickListener(this))
            .show()

        // Saved as epoch milliseconds right after show(), so the time is recorded whether or not
        // the user answers.
        putValue(
            "key_last_show_rating_dialog_time",
            System.currentTimeMillis()
        )

        // Paints the stars for the default score before any tap.
        setRating(rating)

        binding.star1.setOnClickListener(Star1ClickListener(this))
        binding.star2.setOnClickListener(Star2ClickListener(this))
        binding.star3.setOnClickListener(Star3ClickListener(this))
        binding.star4.setOnClickListener(Star4ClickListener(this))
        binding.star5.setOnClickListener(Star5ClickListener(this))
    }

    /**
     * Star n is filled when rating is at least n; star1 is always filled, so 0 or less still shows
     * one star and anything above 5 shows five. Example: rating 3 fills star1 to star3 and
     * outlines star4 and star5.
     */
    fun setRating(rating: Int) {
        this.rating = rating
        binding.star1.setImageResource(R.drawable.ic_star_black_24dp)
        binding.star2.setImageResource(
            if (rating > 1)
                R.drawable.ic_star_black_24dp
            else
                R.drawable.ic_star_border_black_24dp
        )
        binding.star3.setImageResource(
            if (rating > 2)
                R.drawable.ic_star_black_24dp
            else
                R.drawable.ic_star_border_black_24dp
        )
        binding.star4.setImageResource(
            if (rating > 3)
                R.drawable.ic_star_black_24dp
            else
                R.drawable.ic_star_border_black_24dp
        )
        binding.star5.setImageResource(
            if (rating > 4)
                R.drawable.ic_star_black_24dp
            else
                R.drawable.ic_star_border_black_24dp
        )
    }

}
