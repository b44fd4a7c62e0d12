/*
 * Glide request listener that hides an ad row's progress bar when its image load ends, whether it
 * succeeds or fails.
 */
package app.ads

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ProgressHidingListener(private val holder: AdAdapter.AdViewHolder) :
    RequestListener<Drawable> {
   override fun onResourceReady(
        d: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        holder.binding.progressbar.visibility = View.GONE
        // Returning false lets Glide go on and set the result on the target as usual.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        holder.binding.progressbar.visibility = View.GONE
        return false
    }

}
