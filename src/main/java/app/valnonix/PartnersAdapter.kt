/*
 * Lays out featured partners as fixed-width cards in a RecyclerView. Each card shows a name and a
 * 4:3 thumbnail, and only the last card shows a see-all link. Taps go to PartnersListener: a card
 * reports its partner's id, and the see-all link reports a request for the full list.
 */
package app.valnonix

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.graphql.GetValnoNixQuery
import app.map.AppUtils
import com.three60.cabioclient.R
import kotlin.math.roundToInt

class PartnersAdapter(
  partners: List<GetValnoNixQuery.Partner?>,
  private val context: Context?,
  @JvmField val listener: PartnersListener
) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Holds the caller's list itself. Null entries are allowed: their name is cleared and tapping
   * their card does nothing.
   */
  private val items = partners
  override fun getItemCount(): Int {
    return items.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.item_featured_partners, parent, false)
    return PartnerViewHolder(view)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val viewHolder = holder as PartnerViewHolder
    val item = items[position]

    viewHolder.nameView.text = item?.name
    AppUtils.loadImageInto(viewHolder.imageView, item?.thumbnail2x, 0)

    // Screen width minus 40 px, divided by 2.5 and rounded; on a 1080 px screen this gives (1080 −
    // 40) / 2.5 = 416 px per card.
    val width = ((context!!.resources.displayMetrics.widthPixels - (16 * 2 + 8)) / 2.5).roundToInt()

    val detailsLayoutParams = viewHolder.detailsView.layoutParams
    detailsLayoutParams.width = width
    viewHolder.detailsView.layoutParams = detailsLayoutParams

    val imageLayoutParams = viewHolder.imageView.layoutParams
    imageLayoutParams.width = width
    val ratio = Pair(4, 3)
    // Integer arithmetic keeps the 4:3 shape, so a 416 px wide card gets 3 × 416 / 4 = 312 px of
    // image height.
    imageLayoutParams.height = (ratio.second * width) / ratio.first
    viewHolder.imageView.layoutParams = imageLayoutParams

    // Both branches set visibility because holders are recycled and would otherwise keep the
    // previous state; with five items, only position 4 shows the link.
    if (position == items.size - 1) {
      viewHolder.seeAllView.visibility = View.VISIBLE
    } else {
      viewHolder.seeAllView.visibility = View.GONE
    }

    // Listeners are reassigned on every bind so that a recycled holder reports its current item.
    // Each non-null partner must carry an id, because id!! throws otherwise.
    viewHolder.rootLayout.setOnClickListener {
      item?.let { listener.onPartnerClick(it.id!!) }
    }

    viewHolder.seeAllView.setOnClickListener {
      listener.onSeeAllClick()
    }
  }

  class PartnerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val nameView: TextView = view.findViewById(R.id.item_featured_partners_name_text_view)
    val imageView: ImageView = view.findViewById(R.id.item_featured_partners_image_view)
    val rootLayout: ConstraintLayout = view.findViewById(R.id.item_featured_partners_root_layout)
    val detailsView: ConstraintLayout =
      view.findViewById(R.id.item_featured_partners_details_view)
    val seeAllView: TextView = view.findViewById(R.id.item_featured_partners_see_all_text_view)
  }

  interface PartnersListener {
    fun onPartnerClick(partnerId: String);
    fun onSeeAllClick();
  }
}
