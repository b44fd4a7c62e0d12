/*
 * Hosts every screen after login in one fragment container. Tabs are switched through the bottom
 * navigation, and deeper screens are opened on the back stack. onCreate wires the network watcher,
 * a location-provider receiver and the EventBus subscription, restores StateData from preferences
 * and attaches the view-model observers; onDestroy undoes the receiver and EventBus registration.
 * Fragments reach the activity through the listener interfaces it implements, and each callback
 * pushes a screen with replaceFragment, pops one with back, or asks a view model to reload. Push
 * messages arrive both as launch intents and as NotificationEvent posts.
 */
package com.valsadex.ui.main

import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.account.AccountViewModel
import app.booking.BookingViewModel
import app.booking.RideViewModel
import app.booking.model.ActivityHistoryData
import app.graphql.GetBusinessAccountsQuery
import app.graphql.GetClientBookingStateQuery
import app.home.fetch.HomeViewModel
import app.location.LocationSelectionFragment
import app.location.WhereToFragment
import app.location2.AddLocationFragment
import app.location2.SavedLocationFragment
import app.location2.SavedLocationMapFragment
import app.login.LoginViewModel
import app.notification.ContainerNotificationObserver
import app.notification.ContainerStateObserver
import app.notification.MainContainerObserver
import app.notification.NotificationEvent
import app.notification.settings.NotificationSettingsFragment
import app.valnonix.PartnerDetailsFragment
import app.valnonix.ValnoNixSeeAllFragment
import base.BaseActivity
import businessaccounts.BusinessAccountsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.talredex.entity.state.StateData
import com.three60.cabioclient.R
import com.valsadex.fcm.LocationProviderChangedReceiver
import com.valsadex.ui.account.AccountFragment
import com.valsadex.ui.activity.ActivityFragment
import com.valsadex.ui.home.HomeFragment
import com.valsadex.ui.maps.SetOnMapsFragment
import com.valsadex.ui.maps.paymentOption.CustomerPaymentOptionSelectionFragment
import com.valsadex.ui.message.MessageFragment
import com.valsadex.ui.wallet.WalletFragment
import fragments.RideDetailsFragment
import fragments.RideRatingFragment
import network.observer.NetworkObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import payment.PaymentOptionViewModel
import wallet.BusinessWalletFragment
import wallet.WalletHistoryFragment
import wallet.tabs.WalletViewModel

/**
 * The host after login: one fragment container under a bottom navigation of five tabs (home first),
 * the screens the tabs open, and the reactions to the view models, to push messages and to the
 * location and network settings.
 */
class MainContainerActivity : BaseActivity(), ActivityFragment.Listener,
    NotificationSettingsFragment.NotificationToggleListener, ValnoNixSeeAllFragment.PartnerSelectionListener,
    WhereToFragment.Listener, LocationSelectionFragment.Listener, AddLocationFragment.OnBackListener,
    SavedLocationFragment.Listener, BusinessWalletFragment.Listener, BusinessAccountsFragment.Listener,
    AccountFragment.Listener, CustomerPaymentOptionSelectionFragment.PaymentSelectionHost,
    RideDetailsFragment.RideDetailsListener, HomeFragment.Listener, app.host.HostScreen.Listener, SetOnMapsFragment.SetOnMapsListener,
    app.account2.EditProfileFragment.OnProfileListener {

    /**
     * onCreate reads this for the network observer and the stored state, so it must be set before
     * that body runs.
     */
    lateinit var defaultSharedPreferences: SharedPreferences
    lateinit var loginViewModel: LoginViewModel
    lateinit var homeViewModel: HomeViewModel
    lateinit var walletViewModel: WalletViewModel
    lateinit var accountViewModel: AccountViewModel

    /**
     * The view models are kept as Lazy, so callers read .value. Each is created on its first read
     * and tied to this activity's ViewModelStore.
     */
    @JvmField val paymentViewModel: Lazy<PaymentOptionViewModel> = viewModels()
    @JvmField val bookingViewModel: Lazy<BookingViewModel> = viewModels()
    val locationDataViewModel: RideViewModel by viewModels()

    /**
     * Parsed from the "state" preference in onCreate; it stays null when that preference is absent
     * or empty.
     */
    @JvmField var stateData: StateData? = null
    @JvmField var alertDialog: Dialog? = null
    @JvmField var bookingRequest: GetClientBookingStateQuery.BookingState? = null
    /** Screens that depend on the booking state open only after its first answer. */
    @JvmField var canOpenScreens = false

    /**
     * A single receiver instance, so onDestroy unregisters exactly what onCreate registered.
     */
    private val locationProviderReceiver = LocationProviderChangedReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_container)
        val navigation = findViewById<BottomNavigationView>(R.id.main_container_bottom_navigation)
        navigation.setOnItemSelectedListener(MainContainerObserver(this, 0))
        // Home is shown only on a fresh start. After recreation the fragment manager restores the
        // shown fragment, and adding home again would replace it.
        if (savedInstanceState == null) showTab(R.id.navigation_home)

        NetworkObserver(applicationContext, defaultSharedPreferences,
            findViewById<ConstraintLayout>(R.id.main_container_root), lifecycleScope, locationDataViewModel)
        locationProviderReceiver.viewModel = locationDataViewModel
        // Marked not exported, so apps other than this one cannot send it this broadcast, while
        // the system's PROVIDERS_CHANGED broadcast, sent when location providers are switched on
        // or off, still arrives.
        ContextCompat.registerReceiver(this, locationProviderReceiver,
            IntentFilter("android.location.PROVIDERS_CHANGED"), ContextCompat.RECEIVER_NOT_EXPORTED)
        // Paired with the unregister in onDestroy. EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this)

        val state = defaultSharedPreferences.getString("state", "")
        // Absent or empty state leaves stateData null; malformed JSON makes Gson throw here.
        if (!state.isNullOrEmpty()) stateData = com.google.gson.Gson().fromJson(state, StateData::class.java)

        loginViewModel.updateProfileResult.observe(this, ContainerNotificationObserver(this, 0))
        locationDataViewModel.cancelled.observe(this, ContainerNotificationObserver(this, 1))
        accountViewModel.favoriteLocationMetaResult.observe(this, ContainerNotificationObserver(this, 2))
        accountViewModel.whereAmIResult.observe(this, ContainerStateObserver(this, 1))
        locationDataViewModel.busy.observe(this, ContainerStateObserver(this, 2))
        accountViewModel.saveNotificationKeyValueResult.observe(this, ContainerStateObserver(this, 3))
        accountViewModel.myClientMetaResult.observe(this, MainContainerObserver(this, 0))
        locationDataViewModel.locationState.observe(this, MainContainerObserver(this, 1))
        homeViewModel.serviceResult.observe(this, MainContainerObserver(this, 2))
        locationDataViewModel.priceReady.observe(this, MainContainerObserver(this, 3))
        walletViewModel.walletLiveData.observe(this, ContainerStateObserver(this, 0))
        // The personal wallet joins the booking's payment options and is the first choice.
        paymentViewModel.value.selectedOption.observe(this) {
            paymentViewModel.value.addOrUpdateOption(it)
            // Only a selection made while locationState is still null seeds it. Later selections
            // are added to the options and leave the chosen payment alone.
            if (locationDataViewModel.locationState.value == null) locationDataViewModel.locationState.value = it
        }

        // Both loads start on every onCreate, including after recreation.
        accountViewModel.whereAmI()
        homeViewModel.loadHomeData()
        // The launch intent can carry a push message's extras, so it is checked here once and
        // again in each onNewIntent.
        openFromNotification(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openFromNotification(intent)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Matches the register in onCreate; a receiver still registered after onDestroy would keep
        // the destroyed activity reachable.
        unregisterReceiver(locationProviderReceiver)
        super.onDestroy()
    }

    /** A tapped push message opens the tab it is about; a rider's answer refreshes the booking. */
    private fun openFromNotification(intent: Intent?) {
        // Setting the selected item goes through the navigation's item-selected listener, as a tap
        // would. A missing or unknown type selects nothing.
        when (intent?.getStringExtra("notification_type")) {
            "ride_notification" -> selectTab(R.id.navigation_activity)
            "balance_notification" -> selectTab(R.id.navigation_wallet)
            "promo_notification" -> selectTab(R.id.navigation_messages)
        }
        // This check does not depend on the type: any intent with a "rider_request" extra reloads
        // home data, even when a tab was also selected.
        if (intent?.hasExtra("rider_request") == true) homeViewModel.loadHomeData()
    }

    /**
     * MAIN mode delivers the event on the UI thread, whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationEvent(event: NotificationEvent) {
        homeViewModel.loadHomeData()
        // Every event reloads home data; only a balance message also refreshes the wallet.
        if (event.type == "balance_notification") walletViewModel.fetchWallet()
    }

    private fun selectTab(itemId: Int) {
        findViewById<BottomNavigationView>(R.id.main_container_bottom_navigation).selectedItemId = itemId
    }

    /** Shows the tab's screen in place of whatever the container shows, dropping opened screens. */
    fun showTab(itemId: Int): Boolean {
        // Each call builds a new fragment, so a tab always starts afresh. An id outside the five
        // returns false and leaves the container untouched.
        val fragment: Fragment = when (itemId) {
            R.id.navigation_home -> HomeFragment()
            R.id.navigation_activity -> ActivityFragment()
            R.id.navigation_wallet -> WalletFragment()
            R.id.navigation_messages -> MessageFragment()
            R.id.navigation_account -> AccountFragment()
            else -> return false
        }
        // Popping with a null name and INCLUSIVE empties the whole back stack. The pop and the
        // replace below are both queued and run in that order, so back from a tab never returns to
        // screens opened under another tab.
        supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // The replace is not added to the back stack, so a tab root leaves no entry for back to
        // pop here.
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_container_fragment_container, fragment, fragment.javaClass.simpleName)
            .commit()
        return true
    }

    /** Opens a screen in place of the current one; back returns to it. */
    fun replaceFragment(fragment: Fragment, tag: String) {
        // The current screen's view is destroyed, but its back-stack entry is kept, so back
        // recreates it. The tag names both the fragment and the back-stack entry.
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_container_fragment_container, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /** Opens a screen over the current one, which stays underneath; back removes it. */
    fun addFragment(fragment: Fragment, tag: String) {
        // Unlike replaceFragment, the screen underneath keeps its view and stays resumed while
        // this one shows over it.
        supportFragmentManager.beginTransaction()
            .add(R.id.main_container_fragment_container, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * Pops one entry asynchronously; with an empty back stack it does nothing.
     */
    private fun back() = supportFragmentManager.popBackStack()

    /**
     * A null id is passed as an empty string rather than skipping the screen.
     */
    override fun onItemClicked(id: String?) = replaceFragment(RideDetailsFragment(id ?: ""), RideDetailsFragment::class.java.simpleName)

    /** The network came back or a list asks again: the booking state is fetched anew. */
    override fun onRetry() = homeViewModel.loadHomeData()

    override fun onTopicToggled(topic: String, isSubscribed: Boolean) {
        // The topic is the toggled name, an underscore and the stored city: "promo" with city
        // "north" gives "promo_north".
        val cityTopic = topic + "_" + defaultSharedPreferences.getString("whereAmI", "kathmandu")
        if (isSubscribed) FirebaseMessaging.getInstance().subscribeToTopic(cityTopic)
        else FirebaseMessaging.getInstance().unsubscribeFromTopic(cityTopic)
    }

    override fun onPartnerSelected(partnerId: String) =
        replaceFragment(PartnerDetailsFragment(partnerId), PartnerDetailsFragment::class.java.simpleName)

    override fun onBackClicked() = back()

    /**
     * A null location is passed as an empty string; the type is passed on even when null.
     */
    override fun onLocationSelected(type: String?, location: String?) =
        replaceFragment(LocationSelectionFragment.newInstance(type, location ?: ""), LocationSelectionFragment::class.java.simpleName)

    override fun onPickerCancelled() = back()

    /** The estimate for the chosen places is ready: the booking screen offers the rides. */
    override fun onFareQuoteReady() = replaceFragment(SetOnMapsFragment.newInstance(null, "location_selection_complete"),
        SetOnMapsFragment::class.java.simpleName)

    /** A booking was made or confirmed: the booking state again, which the booking screen follows. */
    override fun onBookingCreated() = homeViewModel.loadHomeData()

    override fun onBookingConfirmed() = homeViewModel.loadHomeData()

    /** The place picker of a saved place: its Map chip, the map pin, which hands the place back. */
    override fun onAddLocationRequested() = replaceFragment(SavedLocationMapFragment(), SavedLocationMapFragment::class.java.simpleName)

    /** The pick-up or drop picker's Map chip: the booking map in its "set on map" mode. */
    override fun onMapSelected(locationType: String) =
        replaceFragment(SetOnMapsFragment.newInstance(locationType, null), SetOnMapsFragment::class.java.simpleName)

    /** The add-place screen's address row, its name kept: the place picker, which hands the place back. */
    override fun onBackRequested() = replaceFragment(LocationSelectionFragment.newInstance("saved_favourite_location",
        AddLocationFragment.toString()), LocationSelectionFragment::class.java.simpleName)

    /**
     * The tag and the flag reach the add-location screen as its "location_TYPE" and "is_editable"
     * arguments.
     */
    override fun onFavouriteSaved(tag: String, status: Boolean) =
        replaceFragment(AddLocationFragment().apply {
            arguments = Bundle().apply { putString("location_TYPE", tag); putBoolean("is_editable", status) }
        }, AddLocationFragment::class.java.simpleName)

    override fun onVisibilityChanged(isVisible: Boolean) {}

    override fun onAccountSelected(account: GetBusinessAccountsQuery.BusinessAccount?) =
        replaceFragment(WalletHistoryFragment(account), WalletHistoryFragment::class.java.simpleName)

    override fun openEditProfile() = replaceFragment(app.account2.EditProfileFragment(), "EditProfileFragment")

    /** A settings link or a message's page opens in the browser (the app has no web view screen). */
    override fun openWebPage(title: String, url: String?) {
        // A null or empty link is ignored.
        if (!url.isNullOrEmpty()) app.map.AppUtils.openUrl(this, url, "")
    }

    override fun dismissDialog() {
        // With no dialog set, nothing happens.
        alertDialog?.dismiss()
    }

    override fun openHelp() = replaceFragment(app.promo.PromoFragment(), "PromoFragment")

    override fun openNotificationSettings() = replaceFragment(NotificationSettingsFragment(), "NotificationSettingsFragment")

    /**
     * The session is cleared before the login screen starts, and finish removes this activity from
     * the task.
     */
    override fun logOutUser() {
        accountViewModel.clearSession()
        startActivity(Intent(this, com.valsadex.ui.login.LoginActivity::class.java))
        finish()
    }

    /**
     * Logout and account deletion both run the same path as logOutUser.
     */
    override fun logout() = logOutUser()

    override fun deleteAccount() = logOutUser()

    override fun rateTheApp() {
        // Opens the store listing built from this app's own package name, through whichever app
        // handles ACTION_VIEW.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }

    override fun openSettings(editable: Boolean) = replaceFragment(SavedLocationFragment(), SavedLocationFragment::class.java.simpleName)

    override fun openBusinessAccounts() = replaceFragment(BusinessAccountsFragment(), BusinessAccountsFragment::class.java.simpleName)

    override fun openEmergencyContacts() = replaceFragment(com.valsadex.ui.account.emergencyContact.EmergencyContactFragment(), "EmergencyContactFragment")

    /** Home pulled to refresh or got its location back: the account and its meta again. */
    override fun refresh() {
        accountViewModel.refreshAccount()
        accountViewModel.fetchClientMeta()
    }

    /** A new last location is stored: where the client is, again. */
    override fun onLocationUpdated() = accountViewModel.whereAmI()

    override fun onWhereToClicked() = replaceFragment(WhereToFragment(), WhereToFragment::class.java.simpleName)

    override fun onSeeAllPartners() = replaceFragment(ValnoNixSeeAllFragment(), ValnoNixSeeAllFragment::class.java.simpleName)

    override fun onAroundYouSelected() = replaceFragment(app.garbevia.GarbeViaFragment(), "GarbeViaFragment")

    /**
     * The history entry travels as a Serializable argument under "historyData", so
     * ActivityHistoryData must implement Serializable for this to compile.
     */
    override fun onRideDetails(data: ActivityHistoryData) =
        replaceFragment(RideRatingFragment().apply { arguments = Bundle().apply { putSerializable("historyData", data) } },
            RideRatingFragment::class.java.simpleName)
}
