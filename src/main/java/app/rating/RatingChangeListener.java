/*
 * Reacts to star changes on the post-drop rating screen by resetting the fragment's rating state
 * and rebuilding the reason chips for the new star count. The reason lists come from JSON kept in
 * default shared preferences. Each chip gets a ReasonChipClickListener built with its index and
 * the fragment. JSON parse errors leave through rethrow unchecked, so a malformed stored value
 * ends the callback with an exception.
 */
package app.rating;

import android.widget.RatingBar;

import com.google.android.material.chip.Chip;
import com.three60.cabioclient.R;
import com.valsadex.ui.maps.ratingRider.RatingRiderAfterDropFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bookride.ReasonChipClickListener;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RatingRiderAfterDropFragment fragment;

    public RatingChangeListener(RatingRiderAfterDropFragment ratingRiderAfterDropFragment) {
        this.fragment = ratingRiderAfterDropFragment;
    }

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        try {
            RatingRiderAfterDropFragment ratingRiderAfterDropFragment = this.fragment;
            // Every change clears selectedReasons, including one to the same count, so chips
            // picked under an earlier rating are dropped. A value such as 3.5 is cut to 3, and 0
            // clears selectedRating.
            if (f > 0.0f) {
                ratingRiderAfterDropFragment.selectedRating = Integer.valueOf((int) f);
                ratingRiderAfterDropFragment.selectedReasons = new ArrayList<>();
            } else {
                ratingRiderAfterDropFragment.selectedRating = null;
                ratingRiderAfterDropFragment.selectedReasons = new ArrayList<>();
            }
            int i = (int) f;
            JSONArray jSONArray = null;
            // Only counts of 1 or more read reasons. A rating of 0 just removes all chips.
            if (i == 1 || i > 1) {
                // Reasons come from the preference "state", a JSON object whose "rating" array
                // holds JSON text at index i - 1, keyed by the star count as a string. For
                // example, 3 stars reads rating[2], then its key "3". An index past the end yields
                // null, so no chips are shown.
                String string = ratingRiderAfterDropFragment.getDefaultSharedPreferences().getString("state", null);
                JSONObject jSONObject = string != null ? new JSONObject(string) : null;
                if (jSONObject != null) {
                    jSONArray = jSONObject.optJSONArray("rating");
                }
                String optString = jSONArray != null ? jSONArray.optString(i - 1, null) : null;
                JSONObject jSONObject2 = optString != null ? new JSONObject(optString) : null;
                String reasonsText;
                // Splitting with limit -1 keeps empty pieces. A missing key gives optString's
                // empty string, which splits into one empty label.
                List reasons = (jSONObject2 == null || (reasonsText = jSONObject2.optString(String.valueOf(i))) == null) ? null : Arrays.asList(reasonsText.split(",", -1));
                // Old chips are removed before the list is checked, so a null or empty list leaves
                // the group empty.
                ratingRiderAfterDropFragment.getBinding().ratingChipGroup.removeAllViews();
                if (!(reasons == null || reasons.isEmpty())) {
                    int size = reasons.size();
                    int index = 0;
                    while (index < size) {
                        int next = index + 1;
                        // Quotes and square brackets are stripped from each piece, so
                        // ["Late","Rude"] yields the labels Late and Rude.
                        String label = ((String) reasons.get(index)).replace("\"", "").replace("[", "").replace("]", "");
                        Chip chip = new Chip(ratingRiderAfterDropFragment.requireContext(), null, R.style.CustomChipStyle);
                        chip.setText(label);
                        chip.setChipBackgroundColor(ContextCompat.getColorStateList(ratingRiderAfterDropFragment.requireContext(), R.color.cardViewBackground));
                        chip.setCloseIconVisible(false);
                        chip.setOnClickListener(new ReasonChipClickListener(index, 1, ratingRiderAfterDropFragment, chip));
                        ratingRiderAfterDropFragment.getBinding().ratingChipGroup.addView(chip);
                        index = next;
                    }
                    return;
                }
                return;
            }
            ratingRiderAfterDropFragment.getBinding().ratingChipGroup.removeAllViews();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSON parse errors) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable escape with no throws clause. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
