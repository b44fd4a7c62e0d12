/*
 * Shows a partner's social links as icon rows. onCreateViewHolder checks the row layout for its
 * thumbnail and card views and wraps them in ItemFeaturedPartnerSocialMediaBinding.
 * onBindViewHolder loads each entry's icon and routes taps to SocialMediaListener. The rows are
 * read from the caller's own list object; PartnerDetailsFragment passes its socials list.
 */
package app.valnonix

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.graphql.ShowFeaturedPartnerQuery
import app.map.AppUtils
import androidx.viewbinding.ViewBindings
import com.three60.cabioclient.R
import p.ItemFeaturedPartnerSocialMediaBinding

class SocialMediaAdapter(
  listOfData: ArrayList<ShowFeaturedPartnerQuery.Social>,
  context: Context?,
  @JvmField val listener: SocialMediaListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * No copy is made, so changes to the caller's list appear here once the adapter is notified of
   * them.
   */
  private val items: List<ShowFeaturedPartnerQuery.Social> = listOfData

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.item_featured_partner_social_media, parent, false)
    // The row's root must be a ConstraintLayout, or this cast throws; the same root is passed
    // twice to the binding.
    val rootLayout = view as ConstraintLayout
    // Required child views are looked up in turn; the id of the first missing one is reported
    var missingId = R.id.item_featured_partners_social_media_thumbnail
    // run is inline, so return@bind falls through to the throw below, while the return inside the
    // block hands back the holder directly.
    run bind@{
      val thumbnail = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@bind
      missingId = R.id.item_featured_partners_social_media_view
      val cardView = ViewBindings.findChildViewById<View>(view, missingId) as CardView? ?: return@bind
      return SocialMediaViewHolder(
        ItemFeaturedPartnerSocialMediaBinding(rootLayout, rootLayout, thumbnail, cardView, 3)
      )
    }
    // missingId names the lookup that failed; it is the card's id if the thumbnail was found but
    // the card was not.
    throw NullPointerException(
      "Missing required view with ID: " + view.resources.getResourceName(missingId)
    )
  }


  override fun getItemCount(): Int {
    return items.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val data = items[position]
    val binding = (holder as SocialMediaViewHolder).binding
    Log.d("partners", "data -> $data ")
    // Each bind loads this entry's icon into the recycled row's thumbnail.
    AppUtils.loadImageInto(
      binding.itemValnoNixSocialMediaThumbnail,
      data.icon,
      0
    )
    // Each row reports its own entry.
    binding.root.setOnClickListener {
      listener.onSocialMediaClick(data)
    }
  }

  interface SocialMediaListener {
    fun onSocialMediaClick(social: ShowFeaturedPartnerQuery.Social)

    /**
     * Implementers only need to provide onSocialMediaClick, because this default forwards to it.
     */
    fun onSocialClick(social: ShowFeaturedPartnerQuery.Social) = onSocialMediaClick(social)
  }

  /**
   * Keeps the whole binding so that onBindViewHolder reaches the thumbnail without a new view
   * lookup.
   */
  class SocialMediaViewHolder(val binding: ItemFeaturedPartnerSocialMediaBinding) :
    RecyclerView.ViewHolder(binding.root)

}
