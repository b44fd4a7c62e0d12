package app.valnonix

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.graphql.ShowFeaturedPartnerQuery
import app.map.AppUtils
import com.google.android.play.core.appupdate.d_2
import com.three60.cabioclient.R
import p.ItemFeaturedPartnerSocialMediaBinding

/**
 * Lists a partner's social links and passes the tapped entry to listener.
 */
class SocialMediaAdapter(
  listOfData: ArrayList<ShowFeaturedPartnerQuery.Social>,
  context: Context?,
  private val listener: SocialMediaListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Holds the caller's list rather than a copy, so entries added there appear after a notify.
   */
  private val items: List<ShowFeaturedPartnerQuery.Social> = listOfData

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.item_featured_partner_social_media, parent, false)
    val rootLayout = view as ConstraintLayout
    // Required child views are looked up in turn; the id of the first missing one is reported
    var missingId = R.id.item_featured_partners_social_media_thumbnail
    // Any null lookup leaves this block, so the throw below names the first absent view.
    run bind@{
      val thumbnail = d_2.B(view, missingId) as ImageView? ?: return@bind
      missingId = R.id.item_featured_partners_social_media_view
      val cardView = d_2.B(view, missingId) as CardView? ?: return@bind
      binding =
        ItemFeaturedPartnerSocialMediaBinding(rootLayout, rootLayout, thumbnail, cardView, 3)
      return SocialMediaViewHolder(binding.root)
    }
    throw NullPointerException(
      "Missing required view with ID: " + view.resources.getResourceName(missingId)
    )
  }


  override fun getItemCount(): Int {
    return items.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val data = items[position]
    Log.d("partners", "data -> $data ")
    AppUtils.loadImageInto(
      binding.itemValnoNixSocialMediaThumbnail,
      data.icon,
      0
    )
    // Each bind replaces the previous click listener, so a tap reports the entry bound last.
    binding.root.setOnClickListener {
      listener.onSocialMediaClick(data)
    }
  }

  interface SocialMediaListener {
    fun onSocialMediaClick(social: ShowFeaturedPartnerQuery.Social)
  }

  class SocialMediaViewHolder(view: ConstraintLayout) :
    RecyclerView.ViewHolder(view)

  /**
   * Assigned in onCreateViewHolder, which RecyclerView calls before any bind. Reading it earlier
   * throws UninitializedPropertyAccessException.
   */
  lateinit var binding: ItemFeaturedPartnerSocialMediaBinding
}
