package app.maps

import android.graphics.drawable.Drawable
import android.view.View

//    كلاس مساعد لمعالجة تحميل الصور
//ربط Glide بالـ ProgressBar
class ImageLoadCallback(private val holder: RideListAdapter.RideViewHolder) : s2.f_2<Drawable> {
    override fun b() {}

    /**
     * The spinner is hidden even when resource is null. b() leaves it visible.
     */
    override fun a(resource: Drawable?) {
        holder.progressBar.visibility = View.GONE
    }
}
