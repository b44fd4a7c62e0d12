/*
 * Watches grid scrolling and, through the fragment's shared loading, endReached and page fields,
 * asks the view model for another page once the last item is on screen.
 */
package app.valnonix

import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ValnoNixScrollListener(
	val fragment: ValnoNixSeeAllFragment
) : RecyclerView.OnScrollListener () {

	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		val layoutManager = recyclerView.layoutManager as GridLayoutManager
		Log.i ("sldkls;dsd", "lis ${fragment.partners.size} ${fragment.partners.firstOrNull()}")
		val visibleItemCount = layoutManager.childCount
		val totalItemCount = layoutManager.itemCount
		val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition ()

		// Request the next page once the end of the list comes into view
		with (fragment) {
			// Example: with 10 items, 4 visible from position 6, 4 + 6 >= 10 fires; fewer items
			// than pageSize means no request, and loading blocks repeats while one is pending.
			if (! loading && ! endReached && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= pageSize) {
				loading = true
				Log.i ("popop", "next $page")

				homeViewModel.fetchNearbyPartners (
					location,
					page,
					pageSize
				)
			}
		}
	}
}
