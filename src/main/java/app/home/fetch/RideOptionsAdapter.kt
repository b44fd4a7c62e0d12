/*
 * Shows ServicesModel entries as RecyclerView rows, each with a title and a remote image.
 * onCreateViewHolder inflates item_ride_options, and RideOptionViewHolder caches the row's views.
 * onBindViewHolder fills those views for one position. Glide loads the image with
 * DiskCacheStrategy.ALL, so both source and transformed images are cached on disk.
 * ServicesImageCallback hides the row's progress bar once the image arrives. Taps go through an
 * ActionClickListener given this adapter and the item.
 */
package app.home.fetch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.account.ActionClickListener
import com.bumptech.glide.Glide
import com.three60.cabioclient.R

class RideOptionsAdapter(
    private val items: List<ServicesModel>,
    private val context: Context,
    val clickListener: RideOptionClickListener,
) : RecyclerView.Adapter<RideOptionsAdapter.RideOptionViewHolder>() {

    interface RideOptionClickListener {
        fun onServiceClick(item: ServicesModel)
    }

    class RideOptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.item_ride_options_name_text_view)
        val imageView: ImageView = view.findViewById(R.id.item_ride_options_image_view)
        val progressBar: ProgressBar = view.findViewById(R.id.imageProgressView)
        val rootView: ConstraintLayout = view.findViewById(R.id.item_ride_options_root_view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RideOptionViewHolder, position: Int) {
        val item = items[position]

        holder.nameText.text = item.title
        // Backgrounds are cleared on every bind, so a recycled row drops any background it
        // carried.
        holder.nameText.background = null
        holder.imageView.background = null

        Glide.with(context)
            .load(item.imageUrl)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
            .listener(ServicesImageCallback(holder))
            .centerCrop().into(holder.imageView)

        // The listener is replaced on each bind so a recycled row reports its current item.
        holder.rootView.setOnClickListener(ActionClickListener(0x2, this, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RideOptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ride_options, parent, false)
        return RideOptionViewHolder(view)
    }

}
