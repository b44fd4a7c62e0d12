package app.maps

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

//    كلاس مساعد لمعالجة تحميل الصور
//ربط Glide بالـ ProgressBar
class ImageLoadCallback(private val holder: RideListAdapter.RideViewHolder) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

    /**
     * The spinner is hidden even when resource is null. onLoadFailed leaves it visible.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        holder.progressBar.visibility = View.GONE
        return false
    }
}
