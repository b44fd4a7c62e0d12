package app.ads

import android.graphics.drawable.Drawable
import android.view.View
import s2.f_2

/**
 * Both overrides hide the same holder's progress bar; the drawable is never read.
 */
class ProgressHidingListener(private val holder: AdAdapter.AdViewHolder) :
    f_2<Drawable> {
   override fun a(
        d: Drawable
    ) {
        holder.binding.progressbar.visibility = View.GONE
    }

    override fun b() {
        holder.binding.progressbar.visibility = View.GONE
    }

}
