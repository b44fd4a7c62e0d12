/*
 * Exercises the account tab end to end from the launcher with a client signed in under a fixed
 * phone number. After each action it checks the server's record of that client. Each screen step
 * waits through AppStart.runUntil with a step limit. Helpers return the activity runUntil ended
 * on, because a flow may switch or recreate activities. Sheets and dialogs are reached through
 * their DialogFragment's dialog or ShadowDialog, because their views are not in the activity's own
 * hierarchy.
 */
package com.valsadex.ui.account

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.three60.cabioclient.R
import com.valsadex.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.AppStart
import stubs.server.SignedInClient
import java.io.File

/** The account tab's jobs, from the launcher with a signed-in client, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            // Reads AppStart.server before any test, so its initialisation runs before the
            // per-instance client is built on it.
            AppStart.server
        }
    }

    /**
     * The fixed phone keys this client in AppStart.server.clients, where account and the
     * deactivation test look it up.
     */
    private val client = SignedInClient(AppStart.server, "9800000131")
    /**
     * A getter, not a stored value. Each read fetches the current server entry, so it sees the
     * app's writes and is null once the phone is no longer in clients.
     */
    private val account get() = AppStart.server.clients[client.account.phone]

    /** Launches the app signed in and opens the account tab. */
    private fun accountTab(): Activity {
        val home = AppStart.home()
        // Taps the bottom navigation item on the launched activity, then waits up to 10 steps for
        // the account fragment.
        home.findViewById<View>(R.id.navigation_account).performClick()
        return AppStart.runUntil(home, 10) { "AccountFragment" in AppStart.visibleFragments(it) }
    }

    /**
     * Waits for all the texts, then re-checks on the returned activity. When the 10-step limit
     * runs out, the result is false rather than a hang.
     */
    private fun shows(activity: Activity, vararg texts: String): Boolean =
        AppStart.runUntil(activity, 10) { a -> texts.all { it in AppStart.visibleTexts(a.window.decorView) } }
            .let { a -> texts.all { it in AppStart.visibleTexts(a.window.decorView) } }

    /** Opens the account tab, taps the tile, and returns once the tile's screen shows. */
    private fun fromTile(tile: Int, fragment: String): Activity {
        val screen = accountTab()
        screen.findViewById<View>(tile).performClick()
        return opened(screen, fragment)
    }

    /**
     * Returns the activity runUntil stopped on whether or not the fragment appeared. Callers carry
     * on from that activity.
     */
    private fun opened(activity: Activity, fragment: String) = AppStart.runUntil(activity, 10) { fragment in AppStart.visibleFragments(it) }

    /**
     * Waits until the tagged fragment has a view, then returns the decor view of that
     * DialogFragment's dialog window.
     */
    private fun sheet(activity: Activity, tag: String): View =
        AppStart.runUntil(activity, 10) { (it as FragmentActivity).supportFragmentManager.findFragmentByTag(tag)?.view != null }
            .let { ((it as FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView }

    private fun type(root: View, id: Int, text: String) = root.findViewById<EditText>(id).setText(text)

    /**
     * Same pattern as shows: up to 10 steps of runUntil, then the condition's value on the final
     * state.
     */
    private fun waitFor(activity: Activity, done: () -> Boolean): Boolean = AppStart.runUntil(activity, 10) { done() }.let { done() }

    @Test
    fun profileIsShown() {
        // One received rating of 4 is expected to show as 4.0 on the profile.
        account!!.ratingsReceived.add(4)
        val screen = accountTab()
        assertTrue(AppStart.describe(screen), shows(screen, "Asha", "4.0"))
    }

    @Test
    fun editProfileShowsTheProfileAndUploadsThePickedPhoto() {
        // The account screen stores the profile it loads; edit profile shows what is stored.
        val screen = accountTab()
        assertTrue(AppStart.describe(screen), shows(screen, "Asha"))
        screen.findViewById<View>(R.id.fragment_account_personal_info_view).performClick()
        val edit = opened(screen, "EditProfileFragment")
        // The edit screen shows both the stored name and the client's phone.
        assertTrue(AppStart.describe(edit), shows(edit, "Asha", client.account.phone))

        // A real 8 by 8 PNG written to a temp file is what the picker result will point at.
        val picture = File.createTempFile("face", ".png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        edit.findViewById<View>(R.id.fragment_edit_profile_image_view).performClick()
        // The tap starts a GET_CONTENT picker for a result. Reading the application's next started
        // activity as well takes that intent off its queue, so the second pick below finds only
        // its own.
        val picker = shadowOf(edit).nextStartedActivityForResult
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, picker.intent.action)
        // Hands back a file Uri as the picker's OK result.
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, android.content.Intent().setData(Uri.fromFile(picture)))
        // The upload counts only once the server account holds a photo.
        assertTrue(waitFor(edit) { account!!.photo != null })

        // A picked name shorter than three characters is uploaded too.
        val first = account!!.photo
        // A copy whose file name has a two-character base, the short-name case from the comment
        // above.
        val short = picture.copyTo(File(picture.parentFile, "me.png"), overwrite = true)
        edit.findViewById<View>(R.id.fragment_edit_profile_image_view).performClick()
        val again = shadowOf(edit).nextStartedActivityForResult
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        shadowOf(edit).receiveResult(again.intent, Activity.RESULT_OK, android.content.Intent().setData(Uri.fromFile(short)))
        // The photo must differ from the first upload, which shows the second pick was sent as
        // well.
        assertTrue(waitFor(edit) { account!!.photo != first })
    }

    @Test
    fun emailIsVerifiedWithTheMailedCode() {
        var screen = accountTab()
        screen.findViewById<View>(R.id.fragment_account_verify_email_view).performClick()
        sheet(screen, "Email verification")
        // Rotated while the sheet shows: it closes, and the tile opens it again.
        screen = AppStart.recreate(screen)
        // Uses the recreated activity's own manager. The tag must be absent altogether, not just
        // hidden.
        assertTrue(waitFor(screen) { (screen as FragmentActivity).supportFragmentManager.findFragmentByTag("Email verification") == null })
        screen.findViewById<View>(R.id.fragment_account_verify_email_view).performClick()
        val sheet = sheet(screen, "Email verification")
        type(sheet, R.id.emailAddressText, "asha@example.com")
        sheet.findViewById<View>(R.id.button_verify).performClick()
        // The server records the code it mailed for this phone. Waiting for it confirms the verify
        // request was sent.
        assertTrue(waitFor(screen) { AppStart.server.lastEmailCode(client.account.phone) != null })
        // One more looper step; the condition never holds, so it runs out at once before the code
        // is typed.
        AppStart.runUntil(screen, 1) { false }
        // The code is read back from the server, so the test needs no knowledge of how it is made.
        type(sheet, R.id.confirmCode, AppStart.server.lastEmailCode(client.account.phone)!!)
        sheet.findViewById<View>(R.id.button_confirm).performClick()
        assertTrue(waitFor(screen) { account!!.email == "asha@example.com" })
        // The same sheet view is checked again, so the sheet stayed open and now shows its
        // verified view.
        assertTrue(waitFor(screen) { sheet.findViewById<View>(R.id.emailVerifiedView).isShown })
    }

    @Test
    fun emergencyContactIsAdded() {
        val contacts = fromTile(R.id.fragment_account_emergency_contact_view, "EmergencyContactFragment")
        contacts.findViewById<View>(R.id.fragment_emergency_contact_add_new_button).performClick()
        // The add form is a plain dialog, taken as the latest one ShadowDialog saw.
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        type(dialog, R.id.dialog_add_emergency_contact_full_name_edit_text, "Ram")
        type(dialog, R.id.dialog_add_emergency_contact_phone_number_edit_text, "9812345678")
        type(dialog, R.id.dialog_add_emergency_contact_relation_edit_text, "Brother")
        dialog.findViewById<View>(R.id.dialog_add_emergency_contact_button).performClick()
        // Contacts are kept in the server account's meta map as text under emergency-contacts. The
        // check only looks for the typed name.
        assertTrue(waitFor(contacts) { account!!.meta["emergency-contacts"].orEmpty().contains("Ram") })
        assertTrue(AppStart.describe(contacts), shows(contacts, "Ram"))
    }

    /** Saved places, add: the place named [name], then its address row, which opens the place picker. */
    private fun placePicker(name: String): Activity {
        val home = app.location.LocationFlowTest.home() // the phone's place, which the search is near
        home.findViewById<View>(R.id.navigation_account).performClick()
        // Each step waits with opened and carries on from the activity it returns.
        opened(home, "AccountFragment").findViewById<View>(R.id.fragment_account_saved_location_view).performClick()
        val places = opened(home, "SavedLocationFragment")
        // On the saved places screen, the content_layout tap opens the add form.
        places.findViewById<View>(R.id.content_layout).performClick()
        val add = opened(places, "AddLocationFragment")
        // The name is typed before the address row is tapped.
        type(add.window.decorView, R.id.fragment_add_location_name_edit_text, name)
        add.findViewById<View>(R.id.fragment_add_location_address_view).performClick()
        return opened(add, "LocationSelectionFragment")
    }

    /** Saved places: a favourite, named, then placed through the place search, is kept on the server. */
    @Test
    fun favouritePlaceIsSaved() {
        val picker = placePicker("Gym")
        app.location.LocationFlowTest.searchAndPick(picker, "Thamel")
        opened(picker, "AddLocationFragment").findViewById<View>(R.id.fragment_add_location_button).performClick()
        // The stored favourites text must contain the searched place.
        assertTrue(AppStart.describe(picker), waitFor(picker) { account!!.meta["favourite-locations"].orEmpty().contains("Thamel") })
    }

    /** The picker's Map chip: the map pin, confirmed where it stands (the phone's place), is the favourite's place. */
    @Test
    fun favouritePlacedWithTheMapPinIsSaved() {
        val picker = placePicker("Cafe")
        // The first row of the saved-location list is taken to be the Map chip.
        app.location.LocationFlowTest.tapFirst(picker, picker.findViewById(R.id.fragment_location_selection_saved_location_recycler_view)) // Map
        // Waits up to 5 steps for the map screen to show the place name under the pin.
        val pin = AppStart.runUntil(opened(picker, "SavedLocationMapFragment"), 5) { "Thamel" in AppStart.visibleTexts(it.window.decorView) }
        pin.findViewById<View>(R.id.confirm_button).performClick()
        // Back from the selection screen returns to the add form, which now holds the pinned
        // place.
        opened(pin, "LocationSelectionFragment").onBackPressed()
        opened(pin, "AddLocationFragment").findViewById<View>(R.id.fragment_add_location_button).performClick()
        // Both the typed name and the pin's place must be in the stored favourites.
        assertTrue(AppStart.describe(pin), waitFor(pin) { account!!.meta["favourite-locations"].orEmpty().let { "Cafe" in it && "Thamel" in it } })
    }

    /** The same Map chip with the location permission withdrawn: the map opens without the my-location layer, its pin where the phone was. */
    @Test
    fun favouritePinMapOpensWithoutTheLocationPermission() {
        val picker = placePicker("Cafe")
        // Permissions are denied only after the picker is reached, so only the map's opening runs
        // without them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION)
        app.location.LocationFlowTest.tapFirst(picker, picker.findViewById(R.id.fragment_location_selection_saved_location_recycler_view)) // Map
        val pin = AppStart.runUntil(opened(picker, "SavedLocationMapFragment"), 5) { "Thamel" in AppStart.visibleTexts(it.window.decorView) }
        // runUntil also returns on timeout, so this assert is what proves the name really showed.
        assertTrue(AppStart.describe(pin), "Thamel" in AppStart.visibleTexts(pin.window.decorView))
    }

    @Test
    fun preferredGenderIsSaved() {
        val screen = accountTab()
        screen.findViewById<View>(R.id.fragment_account_preferred_gender_view).performClick()
        // Waits until the sheet's gender list has at least one laid-out row, then takes the latest
        // dialog's decor view. A missing dialog or list counts as 0 rows.
        val sheet = AppStart.runUntil(screen, 10) { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.preferred_gender_view)?.childCount ?: 0 > 0 }
            .let { ShadowDialog.getLatestDialog().window!!.decorView }
        val option = sheet.findViewById<RecyclerView>(R.id.preferred_gender_view).getChildAt(0)
        option.performClick()
        sheet.findViewById<View>(R.id.button_done).performClick()
        // The option's single visible text is its label, which must appear quoted in the stored
        // meta text.
        val gender = AppStart.visibleTexts(option).single()
        assertTrue(waitFor(screen) { account!!.meta["prefered-gender"].orEmpty().contains("\"$gender\"") })
    }

    @Test
    fun notificationTopicIsSwitchedOff() {
        // Seeds the notifications meta as a JSON object whose value lists topic:flag pairs
        // separated by |, with both topics on.
        account!!.meta["notifications"] = """{"notifications":"ride:true|promo:true"}"""
        val screen = accountTab()
        val list = screen.findViewById<RecyclerView>(R.id.settingsListView)
        // The first row of the settings list opens the notification settings.
        list.getChildAt(0).performClick()
        val settings = opened(screen, "NotificationSettingsFragment")
        assertTrue(AppStart.describe(settings), shows(settings, "Promotions"))
        val rows = settings.findViewById<RecyclerView>(R.id.notificationItemsList)
        val promo = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { AppStart.visibleTexts(it).contains("Promotions") }
        promo.findViewById<View>(R.id.switchMaterial).performClick()
        // Switching off must rewrite the promo pair to false on the server.
        assertTrue(waitFor(settings) { account!!.meta["notifications"].orEmpty().contains("promo:false") })
    }

    @Test
    fun logoutEndsTheSession() {
        val screen = accountTab()
        val list = screen.findViewById<RecyclerView>(R.id.settingsListView)
        // The last settings row is logout, and its confirmation appears in the latest dialog.
        list.getChildAt(list.childCount - 1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.view_log_out_dialog_yes_text_view).performClick()
        val login = AppStart.runUntil(screen) { it is LoginActivity }
        assertTrue(AppStart.describe(login), login is LoginActivity)
        // Logout must leave no stored access token.
        assertEquals("", client.preferences.getString("access_token", ""))
    }

    @Test
    fun deactivatedAccountIsGoneFromTheServer() {
        // The account screen stores the profile it loads; edit profile shows what is stored.
        val screen = accountTab()
        assertTrue(AppStart.describe(screen), shows(screen, "Asha"))
        screen.findViewById<View>(R.id.fragment_account_personal_info_view).performClick()
        val edit = opened(screen, "EditProfileFragment")
        // Deleting uses the same yes/no dialog layout as logout.
        edit.findViewById<View>(R.id.fragment_edit_profile_delete_text_view).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.view_log_out_dialog_yes_text_view).performClick()
        val login = AppStart.runUntil(edit) { it is LoginActivity }
        // The phone must be gone from the server's clients map, so account now reads null.
        assertFalse(client.account.phone in AppStart.server.clients)
        assertTrue(AppStart.describe(login), login is LoginActivity)
    }
}
