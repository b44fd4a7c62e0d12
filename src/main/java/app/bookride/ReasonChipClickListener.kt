package app.bookride

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.three60.cabioclient.R
import com.valsadex.ui.maps.ratingRider.RatingRiderAfterDropFragment

/**
 * A tap on a rating reason chip (kind 1): the chip's label goes into the fragment's
 * selectedReasons, or out of it when it is there already, and the chip shows which.
 */
class ReasonChipClickListener(
    private val index: Int,
    private val kind: Int,
    private val fragment: RatingRiderAfterDropFragment,
    private val chip: Chip
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val label = chip.text.toString()
        val selected = !fragment.selectedReasons.remove(label)
        if (selected) fragment.selectedReasons.add(label)
        chip.chipBackgroundColor = ContextCompat.getColorStateList(
            chip.context, if (selected) R.color.PrimaryColor else R.color.cardViewBackground
        )
        chip.setTextColor(ContextCompat.getColor(chip.context, if (selected) R.color.white else R.color.BlackLight))
    }
}
