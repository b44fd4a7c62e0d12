package p;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of item_featured_partner_social_media.xml (SocialMediaAdapter looks the views up and passes the root
 * twice, as the root and as the row layout, and the layout's variant number).
 */
public final class ItemFeaturedPartnerSocialMediaBinding {
    public final ConstraintLayout root;
    public final ImageView itemValnoNixSocialMediaThumbnail;

    public ItemFeaturedPartnerSocialMediaBinding(ConstraintLayout root, ConstraintLayout rootLayout,
            ImageView thumbnail, CardView card, int variant) {
        this.root = root;
        this.itemValnoNixSocialMediaThumbnail = thumbnail;
    }
}
