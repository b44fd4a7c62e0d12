/*
 * Builds the account screen: it inflates the layout, checks that each required child view exists,
 * and assembles FragmentAccountBinding by hand. onAttach takes the host activity as both Listener
 * and HostScreen.Listener, and the tiles and settings list later call into it. onViewCreated reads
 * the stored "state" JSON to fill the settings list, wires click handlers and observes LiveData
 * from three view models. onResume asks AccountViewModel to reload, and the results reach the
 * views through those observers. The calls must run in order: onAttach, then onCreateView sets
 * binding, then onViewCreated and updateProfile use it.
 */
package com.valsadex.ui.account

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.account.AccountDeleteClickListener
import app.account.AccountDialogClickListener
import app.account.AccountItemClickHandler
import app.account.AccountLogoutClickListener
import app.account.AccountRefreshListener
import app.account.AccountSettingsAdapter
import app.account.AccountSettingsData
import app.account.AccountStateObserver
import app.account.AccountVerifyObserver
import app.account.AccountViewModel
import base.BaseFragment
import app.booking.RideViewModel
import app.host.HostScreen
import app.graphql.types.Gender
import app.map.AppUtils
import app.notification.UserViewModel
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.three60.cabioclient.R
import com.talredex.entity.state.StateData
import include.IncludeBinding
import javax.inject.Inject
import layout.binding.FragmentAccountBinding

class AccountFragment : BaseFragment() {

    /** What the account screen asks of its host: each opens the screen or runs the action named. */
    interface Listener{
        /** Logout confirmed in the settings list's dialog. */
        fun logOutUser()
        fun openNotificationSettings()
        fun rateTheApp()
        /** Personal info tile. */
        fun openEditProfile()
        fun openBusinessAccounts()
        fun openEmergencyContacts()
        /** Saved-location tile (true: the saved locations can be edited). */
        fun openSettings(editable: Boolean)
        /** Promotion tile. */
        fun openHelp()
        fun logout()
        fun deleteAccount()
    }

    /**
     * Set only in onAttach, so reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: Listener

    /**
     * This is the same host object as listener, cast to a second interface, so the activity must
     * implement both.
     */
    lateinit var webViewListener: HostScreen.Listener

    companion object{

        /**
         * This is the start position for notifyItemRangeInserted, because the settings list is
         * filled from empty.
         */
        const val INITIAL_INDEX = 0

    }

    /**
     * Assigned in onCreateView from the activity's ViewModelProvider, so it is shared with the
     * activity and its other fragments.
     */
    lateinit var userViewModel: UserViewModel

    /**
     * Activity-scoped; only its enabled LiveData is observed here.
     */
    private val accountViewModelDelegate: RideViewModel by activityViewModels()

    @Inject lateinit var accountViewModel: AccountViewModel

    /**
     * Built by hand in onCreateView; any access before then throws.
     */
    lateinit var binding: FragmentAccountBinding

    @Inject lateinit var defaultSharedPreferences: SharedPreferences

    /**
     * Created in onViewCreated, so it stays null until the view exists.
     */
    private var menuAdapter: AccountSettingsAdapter? = null

    /**
     * Parsed from the "state" preference; every read uses ?., so a null parse leaves only the
     * fixed settings entries.
     */
    private var stateData: StateData? = null

    /**
     * Each cast throws ClassCastException if the host activity does not implement that interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as Listener
        webViewListener = context as HostScreen.Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        userViewModel = ViewModelProvider(requireActivity()).get(UserViewModel::class.java)

        // Looks up a required child view, failing with its resource name when it is missing
        fun <T : View> findRequiredView(parent: View, id: Int): T =
            ViewBindings.findChildViewById<T>(parent, id)
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_account , container , false)
        // Lookups whose results are dropped still make inflation fail at once, naming the ID, if
        // the layout lacks that view.
        findRequiredView<ImageView>(rootView, R.id.fragment_account_business_account_next_image_view)
        val businessAccountView = findRequiredView<ConstraintLayout>(rootView, R.id.fragment_account_business_account_view)
        findRequiredView<TextView>(rootView, R.id.fragment_account_details_text_view)
        val emergencyContactView = findRequiredView<ConstraintLayout>(rootView, R.id.fragment_account_emergency_contact_view)
        val personalInfoView = findRequiredView<ConstraintLayout>(rootView, R.id.fragment_account_personal_info_view)
        findRequiredView<ImageView>(rootView, R.id.fragment_account_phone_number_next_image_view)
        findRequiredView<TextView>(rootView, R.id.fragment_account_phone_number_text_view)
        val preferredGenderView = findRequiredView<ConstraintLayout>(rootView, R.id.fragment_account_preferred_gender_view)
        val profileImageView = findRequiredView<ShapeableImageView>(rootView, R.id.fragment_account_profile_image_view)
        val profileNameTextView = findRequiredView<TextView>(rootView, R.id.fragment_account_profile_name_text_view)
        findRequiredView<ConstraintLayout>(rootView, R.id.fragment_account_profile_view)
        val promotionView = findRequiredView<ConstraintLayout>(rootView, R.id.fragment_account_promotion_view)
        findRequiredView<ImageView>(rootView, R.id.fragment_account_promotions_next_image_view)
        val ratingTextView = findRequiredView<TextView>(rootView, R.id.fragment_account_rating_text_view)
        findRequiredView<LinearLayout>(rootView, R.id.fragment_account_rating_view)
        findRequiredView<ImageView>(rootView, R.id.fragment_account_referrals_next_image_view)
        findRequiredView<TextView>(rootView, R.id.fragment_account_referrals_promo_text_view)
        findRequiredView<ConstraintLayout>(rootView, R.id.fragment_account_referrals_promo_view)
        findRequiredView<ImageView>(rootView, R.id.fragment_account_saved_location_next_image_view)
        val savedLocationView = findRequiredView<ConstraintLayout>(rootView, R.id.fragment_account_saved_location_view)
        findRequiredView<TextView>(rootView, R.id.fragment_account_support_settings_text_view)
        findRequiredView<ConstraintLayout>(rootView, R.id.fragment_account_support_settings_view)
        val swipeRefresh = findRequiredView<SwipeRefreshLayout>(rootView, R.id.fragment_account_swipe_refresh)
        findRequiredView<TextView>(rootView, R.id.fragment_account_text_view)
        findRequiredView<ConstraintLayout>(rootView, R.id.fragment_account_tool_bar)
        // This is the included verify-email layout; its children are found inside it, not from
        // rootView.
        val verifyEmailView = findRequiredView<View>(rootView, R.id.fragment_account_verify_email_view)

        // Binds the included verify-email layout
        val verifyEmailButton = findRequiredView<TextView>(verifyEmailView, R.id.verify_email_button)
        val verifyEmailImageView = findRequiredView<ImageView>(verifyEmailView, R.id.verify_email_image_view)
        val verifyEmailInfoView = findRequiredView<LinearLayout>(verifyEmailView, R.id.verify_email_info_view)
        // The cast requires the included layout's root to be a ConstraintLayout.
        val verifyEmailBinding = IncludeBinding(verifyEmailView as ConstraintLayout, verifyEmailButton, verifyEmailImageView, verifyEmailInfoView, 4)

        findRequiredView<ConstraintLayout>(rootView, R.id.fragment_account_your_account_view)
        val settingsListView = findRequiredView<RecyclerView>(rootView, R.id.settingsListView)

        // The binding keeps only the views used later; the cast requires fragment_account's root
        // to be a ConstraintLayout.
        binding =FragmentAccountBinding(
            rootView as ConstraintLayout,
            businessAccountView,
            emergencyContactView,
            personalInfoView,
            preferredGenderView,
            profileImageView,
            profileNameTextView,
            promotionView,
            ratingTextView,
            savedLocationView,
            swipeRefresh,
            verifyEmailBinding,
            settingsListView
        )

        return binding.root
    }

    /**
     * Runs on every resume, including on return from screens opened through Listener, so the
     * observers registered in onViewCreated redraw the views with fresh data.
     */
    override fun onResume() {
        super.onResume()
        accountViewModel.loadSettings()
        accountViewModel.loadAccountData()
        accountViewModel.refreshProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // An absent "state" key falls back to the default string and is parsed from that.
        stateData = Gson().fromJson<StateData>(
            defaultSharedPreferences.getString("state", ""),
            StateData::class.java
        )

        // Each observer is tied to viewLifecycleOwner, so it is removed with the view and never
        // writes to a binding whose views are gone.
        accountViewModelDelegate.enabled.observe(viewLifecycleOwner , AccountStateObserver(this, 0))

        binding.swipeRefreshLayout.setOnRefreshListener(AccountRefreshListener(this))

        // Each item click goes through AccountItemClickHandler, which is given this fragment.
        menuAdapter =  AccountSettingsAdapter(requireContext() , AccountItemClickHandler(this))
        val settingsListView = binding.settingsListView
        settingsListView.adapter = menuAdapter

        // Fixed actions carry an empty URL and client links carry their own. With two client links
        // the order is notification settings at 0, the links at 1 and 2, rate the app at 3 and
        // logout at 4. Then notifyItemRangeInserted(0, 5) runs.
        menuAdapter?.apply {
            val clientLinks = stateData?.client_links
            // Clearing first means the list holds only this pass's entries.
            items.clear()
            items.add(AccountSettingsData(context.getString(R.string.notificationSettings) , ""))
            clientLinks?.forEach {
                items.add(AccountSettingsData(it.title , it.url))
            }
            items.add(AccountSettingsData(context.getString(R.string.rateTheApp) , ""))
            items.add(AccountSettingsData(context.getString(R.string.logout) , ""))
            notifyItemRangeInserted(INITIAL_INDEX ,items.size)
        }

        userViewModel.profileChanged.observe(viewLifecycleOwner , AccountVerifyObserver(this, 1))

        // The business account and emergency contact tiles call the host directly. The other tiles
        // hand this fragment and an integer to shared listener classes.
        binding.preferredGenderView.setOnClickListener(AccountDialogClickListener(this, 0))
        binding.businessAccountView.setOnClickListener { listener.openBusinessAccounts() }
        binding.personalInfoView.setOnClickListener(AccountDialogClickListener(this, 1))
        binding.emergencyContactView.setOnClickListener { listener.openEmergencyContacts() }
        binding.savedLocationView.setOnClickListener(AccountLogoutClickListener(this, 1))
        binding.promotionView.setOnClickListener(AccountDeleteClickListener(this, 1))
        binding.fragmentAccountVerifyEmailView.root.setOnClickListener(AccountDialogClickListener(this, 2))

        // AccountRefreshListener also serves as the swipe-refresh listener above, here as the
        // observer of meResult.
        accountViewModel.meResult.observe(viewLifecycleOwner , AccountRefreshListener(this))
        accountViewModel.myRatingResult.observe(viewLifecycleOwner , AccountStateObserver(this, 1))
        accountViewModel.verifiedEmailMetaResult.observe(viewLifecycleOwner , AccountVerifyObserver(this, 0))

    }


    /**
     * photoPath wins over the stored "photo" value. When both are null, a null URL is passed along
     * with the placeholder. It needs binding, so call it only after onCreateView.
     */
    fun updateProfile(photoPath: String?) {

        val photoUrl = photoPath ?: defaultSharedPreferences.getString("photo", null)
        val gender = defaultSharedPreferences.getString("gender", null)

        // A missing "name" preference shows an empty name.
        binding.profileNameTextView.text = defaultSharedPreferences.getString("name", "")
        // Gender value that selects the female placeholder
        AppUtils.loadImageInto(binding.profileImageView, photoUrl, if (gender == Gender.Female.name) R.drawable.ic_female else R.drawable.ic_male)
    }


}
