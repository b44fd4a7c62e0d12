/*
 * Shows profile details kept in shared preferences (name, phone, gender, email and photo) and
 * wires up the actions that change them. onCreateView inflates the layout and checks, in a fixed
 * order, that each required child view exists. It packs the ones it uses into a
 * BusinessAccountAdapter binding, or throws with the first missing view's resource name.
 * onViewCreated observes uploadPhotoResult, meResult and deactivateAccountResult, sets handlers
 * for back, delete, email, photo and swipe refresh, and fills the views through populateViews.
 * accountViewModel and defaultSharedPreferences are lateinit and must be set before onViewCreated;
 * helper classes in this package reach back into accountViewModel, photoFile and
 * pickImageLauncher.
 */
package app.account2

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.account.AccountViewModel
import base.BaseFragment
import app.map.AppUtils
import app.notification.UserViewModel
import app.observer.ResultObserver
import com.google.android.material.imageview.ShapeableImageView
import androidx.viewbinding.ViewBindings
import app.graphql.types.Gender
import com.three60.cabioclient.R
import layout.binding.BusinessAccountAdapter
import layout.include.ContinueProgressBarBinding
import java.io.File

class EditProfileFragment : BaseFragment() {

    /**
     * Declares no members; onAttach only requires the host context to implement it.
     */
    interface OnProfileListener {
    }

    /**
     * Public so AccountRefreshObserver and SetCompressedImageContinuation can reach it; reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var accountViewModel: AccountViewModel

    private var listener: OnProfileListener? = null

    /**
     * Source of every value populateViews shows, read under the keys name, phone, gender, email
     * and photo; it must be assigned before onViewCreated.
     */
    lateinit var defaultSharedPreferences: SharedPreferences

    /**
     * Assigned at the end of a successful onCreateView and used by every click and refresh setup
     * in onViewCreated.
     */
    lateinit var binding: BusinessAccountAdapter
    lateinit var userViewModel: UserViewModel

    /**
     * Set by SetCompressedImageContinuation to the compressed copy of a picked image, which is
     * then uploaded from that field.
     */
    var photoFile: File? = null

    @JvmField
    var photoSelected = false

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it reaches the created state as the Activity Result API requires.
     * ImagePickResultHandler launches it, and ActivityResultHandler(this, 0) receives the result.
     */
    val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement OnProfileListener, so attaching
        // to any other host fails at once.
        listener = context as OnProfileListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the activity, so this is the same UserViewModel instance that other owners
        // scoped to that activity get.
        userViewModel = ViewModelProvider(requireActivity()).get(
            UserViewModel::class.java)
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager adds the returned view itself.
        val view = inflater.inflate(R.layout.fragment_edit_profile, container, false)
        // Each required child view is looked up in turn; the last id tried names the missing one.
        var id = R.id.fragment_edit_profile_back_image_view
        // The nullable casts yield null for an absent view, but throw ClassCastException if a view
        // with that id has another type.
        val backImageView = ViewBindings.findChildViewById<View>(view, id) as ImageView?
        if (backImageView != null) {
            id = R.id.fragment_edit_profile_delete_text_view
            val deleteTextView = ViewBindings.findChildViewById<View>(view, id) as TextView?
            if (deleteTextView != null) {
                id = R.id.fragment_edit_profile_details_view
                // Checked only for presence; like the gender, personal info, title, tool bar and
                // email address views, it is not kept in the binding.
                if ((ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?) != null) {
                    id = R.id.fragment_edit_profile_email_add_text_view
                    val emailAddTextView = ViewBindings.findChildViewById<View>(view, id) as TextView?
                    if (emailAddTextView != null) {
                        id = R.id.fragment_edit_profile_email_address_text_view
                        val emailAddressTextView = ViewBindings.findChildViewById<View>(view, id) as TextView?
                        if (emailAddressTextView != null) {
                            id = R.id.fragment_edit_profile_email_view
                            val emailView = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?
                            if (emailView != null) {
                                id = R.id.fragment_edit_profile_gender_text_view
                                val genderTextView = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                if (genderTextView != null) {
                                    id = R.id.fragment_edit_profile_gender_view
                                    if ((ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?) != null) {
                                        id = R.id.fragment_edit_profile_image_view
                                        val imageView = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?
                                        if (imageView != null) {
                                            id = R.id.fragment_edit_profile_name_text_view
                                            val nameTextView = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                            if (nameTextView != null) {
                                                id = R.id.fragment_edit_profile_personal_info_view
                                                if ((ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?) != null) {
                                                    id = R.id.fragment_edit_profile_phone_number_text_view
                                                    val phoneNumberTextView = ViewBindings.findChildViewById<View>(view, id) as TextView?
                                                    if (phoneNumberTextView != null) {
                                                        id = R.id.fragment_edit_profile_progress_bar
                                                        val progressView = ViewBindings.findChildViewById<View>(view, id)
                                                        if (progressView != null) {
                                                            // After the null check, this non-null cast only
                                                            // tests the type, and it throws if the progress
                                                            // include's root is not a ConstraintLayout.
                                                            val progressLayout = progressView as ConstraintLayout
                                                            val progressBinding =
                                                                ContinueProgressBarBinding(progressLayout)
                                                            id = R.id.fragment_edit_profile_swipe_refresh
                                                            val swipeRefresh = ViewBindings.findChildViewById<View>(view, id) as SwipeRefreshLayout?
                                                            if (swipeRefresh != null) {
                                                                id = R.id.fragment_edit_profile_thumbnail_image_view
                                                                val thumbnailImageView =
                                                                    ViewBindings.findChildViewById<View>(view, id) as ShapeableImageView?
                                                                if (thumbnailImageView != null) {
                                                                    id = R.id.fragment_edit_profile_title_text_view
                                                                    if ((ViewBindings.findChildViewById<View>(view, id) as TextView?) != null) {
                                                                        id = R.id.fragment_edit_profile_tool_bar
                                                                        if ((ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?) != null) {
                                                                            id = R.id.fragment_email_address_view
                                                                            if ((ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?) != null) {
                                                                                // Reached only when every lookup succeeded; the
                                                                                // inflated root itself must be a ConstraintLayout or
                                                                                // this cast throws.
                                                                                binding = BusinessAccountAdapter(
                                                                                    view as ConstraintLayout,
                                                                                    backImageView,
                                                                                    deleteTextView,
                                                                                    emailAddTextView,
                                                                                    emailAddressTextView,
                                                                                    emailView,
                                                                                    genderTextView,
                                                                                    imageView,
                                                                                    nameTextView,
                                                                                    phoneNumberTextView,
                                                                                    progressBinding,
                                                                                    swipeRefresh,
                                                                                    thumbnailImageView
                                                                                )
                                                                                return binding.root
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null, with id still holding that lookup's id. For
        // example, a layout lacking the gender text view yields "Missing required view with ID:
        // <package>:id/fragment_edit_profile_gender_text_view".
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View) {

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // they never touch views from a destroyed binding.
        accountViewModel.uploadPhotoResult.observe(viewLifecycleOwner, ActivityResultHandler(this, 2))
        accountViewModel.meResult.observe(viewLifecycleOwner, ResultObserver(5, this))
        binding.fragmentEditProfileBackImageView.setOnClickListener(LogoutClickListener(this, 0))
        // Fills the views from preferences at once; null makes populateViews use the stored photo
        // value.
        populateViews(null)
        binding.fragmentEditProfileEmailView.setOnClickListener {
            // The callback handed to the sheet ignores its string argument and just calls
            // accountViewModel.loadSettings().
            EmailVerificationSheet(AccountRefreshObserver(this)).show(parentFragmentManager, "Email verification")
        }
        binding.fragmentEditProfileImageView.setOnClickListener {
            // Builds an ACTION_GET_CONTENT intent restricted to image MIME types and starts it
            // through pickImageLauncher.
            ImagePickResultHandler(this)(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
        }
        binding.fragmentEditProfileDeleteTextView.setOnClickListener(LogoutClickListener(this, 1))
        accountViewModel.deactivateAccountResult.observe(viewLifecycleOwner, ActivityResultHandler(this, 1))
        binding.fragmentEditProfileSwipeRefresh.setOnRefreshListener(AccountRefreshListener(this))
    }

    /**
     * s overrides the stored photo value; when s is null, the photo key is read instead.
     */
    fun populateViews(s: String?) {
        // A missing name, phone or gender key shows as empty text because of the "" defaults.
        binding.fragmentEditProfileNameTextView.setText(defaultSharedPreferences.getString("name", ""))
        binding.fragmentEditProfilePhoneNumberTextView.setText(
            defaultSharedPreferences.getString(
                "phone",
                ""
            )
        )
        binding.fragmentEditProfileGenderTextView.setText(
            defaultSharedPreferences.getString(
                "gender",
                ""
            )
        )
        // A missing email and an empty email are treated alike: the address view is hidden and the
        // add prompt shown. Otherwise the address is shown and the prompt hidden.
        val string = defaultSharedPreferences.getString("email", null)
        if (string == null || string.isEmpty()) {
            // 8 is View.GONE.
            binding.fragmentEditProfileEmailAddressTextView.setVisibility(8)
            binding.fragmentEditProfileEmailAddTextView.setVisibility(View.VISIBLE)
        } else {
            binding.fragmentEditProfileEmailAddressTextView.setVisibility(View.VISIBLE)
            binding.fragmentEditProfileEmailAddTextView.setVisibility(View.GONE)
            binding.fragmentEditProfileEmailAddressTextView.setText(
                defaultSharedPreferences.getString(
                    "email",
                    ""
                )
            )
        }
        var s1: String? = s
        if (s1 == null) {
            s1 = defaultSharedPreferences.getString("photo", null)
        }
        val string1 = defaultSharedPreferences.getString("gender", null)
        val shapeableImageView = binding.fragmentEditProfileThumbnailImageView
        // Only an exact match with Gender.Female.name picks ic_female. For example, "Female" gives
        // ic_female, while "female", any other value or a missing gender gives ic_male.
        val i = if (string1 == Gender.Female.name) R.drawable.ic_female else R.drawable.ic_male
        // The photo value passed here may be null when neither s nor the photo key holds one; the
        // chosen drawable goes alongside it.
        AppUtils.loadImageInto(shapeableImageView, s1, i)
    }

    companion object
}
