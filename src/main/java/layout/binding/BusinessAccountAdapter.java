/*
 * Holds the views of the edit-profile screen as final public fields. They are filled once from
 * constructor arguments with no view lookup and no null check, so any field is null when its
 * argument was. The included progress bar arrives as its own ContinueProgressBarBinding, not as a
 * bare view.
 */
package layout.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;

import layout.include.ContinueProgressBarBinding;

/**
 * Binding of fragment_edit_profile.xml (EditProfileFragment looks the views up). swipeRefreshLayout
 * is fragmentEditProfileSwipeRefresh; errorView is the photo tile, shown again after a failed upload.
 */
public final class BusinessAccountAdapter {
    public final ConstraintLayout root;
    public final ImageView fragmentEditProfileBackImageView;
    public final TextView fragmentEditProfileDeleteTextView;
    public final TextView fragmentEditProfileEmailAddTextView;
    public final TextView fragmentEditProfileEmailAddressTextView;
    public final ConstraintLayout fragmentEditProfileEmailView;
    public final TextView fragmentEditProfileGenderTextView;
    public final ConstraintLayout fragmentEditProfileImageView;
    public final TextView fragmentEditProfileNameTextView;
    public final TextView fragmentEditProfilePhoneNumberTextView;
    public final ContinueProgressBarBinding includedProgress;
    public final SwipeRefreshLayout fragmentEditProfileSwipeRefresh;
    public final ShapeableImageView fragmentEditProfileThumbnailImageView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final ConstraintLayout errorView;

    /**
     * Thirteen arguments fill fifteen fields. Each parameter is its field's name without the
     * fragmentEditProfile prefix. Runs of TextView and ConstraintLayout parameters mean a
     * misordered call still compiles.
     */
    public BusinessAccountAdapter(ConstraintLayout root, ImageView backImageView, TextView deleteTextView,
            TextView emailAddTextView, TextView emailAddressTextView, ConstraintLayout emailView,
            TextView genderTextView, ConstraintLayout imageView, TextView nameTextView, TextView phoneNumberTextView,
            ContinueProgressBarBinding includedProgress, SwipeRefreshLayout swipeRefresh,
            ShapeableImageView thumbnailImageView) {
        this.root = root;
        this.fragmentEditProfileBackImageView = backImageView;
        this.fragmentEditProfileDeleteTextView = deleteTextView;
        this.fragmentEditProfileEmailAddTextView = emailAddTextView;
        this.fragmentEditProfileEmailAddressTextView = emailAddressTextView;
        this.fragmentEditProfileEmailView = emailView;
        this.fragmentEditProfileGenderTextView = genderTextView;
        this.fragmentEditProfileImageView = imageView;
        this.fragmentEditProfileNameTextView = nameTextView;
        this.fragmentEditProfilePhoneNumberTextView = phoneNumberTextView;
        this.includedProgress = includedProgress;
        this.fragmentEditProfileSwipeRefresh = swipeRefresh;
        this.fragmentEditProfileThumbnailImageView = thumbnailImageView;
        // Takes the same argument as fragmentEditProfileSwipeRefresh, so both names reach one
        // SwipeRefreshLayout. A listener or refreshing state set through one is seen through the
        // other.
        this.swipeRefreshLayout = swipeRefresh;
        // Likewise the same object as fragmentEditProfileImageView, so changing visibility through
        // either name changes the one view.
        this.errorView = imageView;
    }
}
