package app.home.fetch

import android.graphics.drawable.Drawable
import android.view.View

class ServicesImageCallback(private val viewHolder: RideOptionsAdapter.RideOptionViewHolder) : s2.f_2<Drawable> {
    // hide progress
    override fun a(resource: Drawable?) {
        // The progress bar is hidden once the image is delivered; b() leaves it visible.
        viewHolder.progressBar.visibility = View.GONE
    }

    override fun b() {
    }
}
