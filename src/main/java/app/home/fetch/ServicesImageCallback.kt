package app.home.fetch

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ServicesImageCallback(private val viewHolder: RideOptionsAdapter.RideOptionViewHolder) : RequestListener<Drawable> {
    // hide progress
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // The progress bar is hidden once the image is delivered; a failed load leaves it visible.
        viewHolder.progressBar.visibility = View.GONE
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false
}
