/*
 * Starts a location search on each text change in the host fragment's search field, sending the
 * host's current coordinates and the whole current text to mapsViewModel, and when the field is
 * empty it clears and hides the results list instead.
 */
package app.location

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class SearchTextWatcher (private val host: LocationSelectionFragment) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // Both searchResults and the adapter are cleared before notifyDataSetChanged, so no stale
        // rows remain, and the list stays hidden until text is typed again.
        if (host.binding.fragmentLocationSelectionEditText.text == null || host.binding.fragmentLocationSelectionEditText.text!!.isEmpty()) {
            host.searchResults.clear()
            host.binding.fragmentLocationSelectionSearchRecyclerView.visibility = View.GONE
            host.searchLocationAdapter.notifyDataSetChanged()
        } else {
            host.binding.fragmentLocationSelectionSearchRecyclerView.visibility = View.VISIBLE
            println("latitude+longitude" + host.currentLatitude + host.currentLongitude)
            host.mapsViewModel.startLocateDriver(
                host.currentLatitude,
                host.currentLongitude,
                host.binding.fragmentLocationSelectionEditText.text.toString()
            )
        }
    }
    override fun afterTextChanged(editable: Editable?) {}
}
