/*
 * Shows a list of ads in a RecyclerView, each as an image sized to the full screen width at a 16:9
 * ratio and loaded with Glide. Callers fill the public ads list, and getItemCount reports its
 * size. onCreateViewHolder inflates item_ad_view into an AdViewHolder. onBindViewHolder sizes the
 * image and starts the load, and ProgressHidingListener hides the row's spinner when Glide
 * finishes.
 */
package app.ads

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.graphql.GetZTPartnersQuery
import com.bumptech.glide.Glide
import com.three60.cabioclient.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import z0.ItemAdViewBinding

class AdAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries may be null; binding reads image2x through a safe call, so a null entry loads a null
     * model.
     */
    val ads = arrayListOf<GetZTPartnersQuery.Ad?>()
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AdViewHolder).apply {
            val ad = ads[position]
            // The width comes from the screen's display metrics, not from the parent view, so
            // images span the whole screen even if the list is narrower.
            val parentWidth = itemView.resources.displayMetrics.widthPixels

                Log.i("woeiwpewe", "ad adpter ${ad?.image2x}")

                val defaultAspectRatio = Pair(16, 9)
                // Integer arithmetic truncates: a 1080 px screen gives 1080 * 9 / 16 = 607.
                val imageHeight = (parentWidth * defaultAspectRatio.second) / defaultAspectRatio.first
                val layoutParams = binding.image.layoutParams as ViewGroup.LayoutParams
                layoutParams.width = parentWidth
                layoutParams.height = imageHeight

                Log.d("height", "setUpView: ${imageHeight} -- ${layoutParams.height}")
                // The params are assigned back so the view requests a new layout with the new
                // size.
                binding.image.layoutParams = layoutParams

                Glide.with(itemView.context).load(ad?.image2x).diskCacheStrategy(
                    DiskCacheStrategy.ALL
                ).addListener(ProgressHidingListener(this))
                    .into(binding.image)



        }
    }

    override fun getItemCount(): Int {
        return ads.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // attachToRoot is false because the RecyclerView attaches item views itself; the holder
        // builds its own binding from the returned root.
        val view = ItemAdViewBinding.bind(layoutInflater.inflate(R.layout.item_ad_view, parent, false))

        return AdViewHolder(view.root)
    }

    /**
     * The item layout's root must be a ConstraintLayout, or the cast in the caller's construction
     * fails.
     */
    class AdViewHolder(itemView: ConstraintLayout) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemAdViewBinding.bind(itemView)
    }

}
