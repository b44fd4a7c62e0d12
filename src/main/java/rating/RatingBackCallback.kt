package rating

import androidx.activity.OnBackPressedCallback
import com.valsadex.ui.maps.ratingRider.RatingRiderAfterDropFragment

/** Back (system or the screen's back image) closes the rating screen without a rating. */
class RatingBackCallback(private val fragment: RatingRiderAfterDropFragment) : OnBackPressedCallback(true) {
    public override fun handleOnBackPressed() {
        // Disabled first, so the activity's onBackPressed in closeScreen does not come back here.
        isEnabled = false
        fragment.closeScreen(false)
    }
}
