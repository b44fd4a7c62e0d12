/*
 * Backs the see-all screen's list of partners, with one row per entry showing a name and a
 * thumbnail. A tap on a row is forwarded to SeeAllListener with that partner's id. Rows come only
 * from the public items list, which starts empty and is filled from outside this class.
 */
package app.valnonix

import android.content.Context
import android.util.Log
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

class PartnersSeeAllAdapter(partners: ArrayList<GetValnoNixQuery.Partner?>, context: Context?,
  @JvmField val listener: SeeAllListener,) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private val partners: List<GetValnoNixQuery.Partner?> = partners
  /**
   * The rows shown; the see-all screen's paging handler (ResultObserver kind 14) fills it, page by page.
   */
  @JvmField
  val items = ArrayList<GetValnoNixQuery.Partner?>()

  override fun getItemCount(): Int {
    return items.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.item_featured_partners_see_all, parent, false)
    return SeeAllViewHolder(view)
  }

  /**
   * Null entries bind with no name and ignore taps. Non-null entries must have an id, because id!!
   * throws otherwise.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val viewHolder = holder as SeeAllViewHolder
    val item = items[position]
    Log.i("wpeoiepwe", item.toString() + " " + position)
    viewHolder.nameView.text = item?.name
    AppUtils.loadImageInto(viewHolder.imageView, item?.thumbnail2x, 0)
    // Set on every bind so that a recycled row reports the partner it now shows.
    viewHolder.rootLayout.setOnClickListener {
      item?.let { listener.onPartnerClick(it.id!!) }
    }
  }

  /**
   * Looks up its three views once per inflated row, so binding does not search the view tree
   * again.
   */
  class SeeAllViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val nameView: TextView = view.findViewById(R.id.item_featured_partners_see_all_name_text_view)
    val imageView: ImageView = view.findViewById(R.id.item_featured_partners_see_all_image_view)
    val rootLayout: ConstraintLayout =
      view.findViewById(R.id.item_featured_partners_see_all_root_layout)
  }

  interface SeeAllListener {
    fun onPartnerClick(partnerId: String);
  }
}
