/*
 * Maps a tapped account-settings row to an action by comparing its title with localized strings:
 * logout asks for confirmation first, two titles call the fragment's listener, and any other title
 * opens a web view with the row's title and url.
 */
package app.account

import android.app.AlertDialog
import android.widget.TextView
import com.three60.cabioclient.R
import com.valsadex.ui.account.AccountFragment

class AccountItemClickHandler(private val fragment: AccountFragment) : (AccountSettingsData) -> Unit {
    override fun invoke(item: AccountSettingsData) {
        when (item.title) {

            // Matching is on displayed text, so a row only reaches a branch if its title came from
            // the same string resource in the current locale.
            fragment.getString(R.string.logout) -> {
                val builder = AlertDialog.Builder(fragment.requireContext())
                val view = fragment.layoutInflater.inflate(R.layout.view_log_out_dialog, null)
                builder.setView(view)
                val yesTextView = view.findViewById<TextView>(R.id.view_log_out_dialog_yes_text_view)
                val noTextView = view.findViewById<TextView>(R.id.view_log_out_dialog_no_text_view)
                val alertDialog = builder.create()

                yesTextView.setOnClickListener {
                    alertDialog.dismiss()
                    fragment.listener.logOutUser()
                }
                noTextView.setOnClickListener { alertDialog.dismiss() }
                alertDialog.show()
            }

            fragment.getString(R.string.notificationSettings) -> fragment.listener.openNotificationSettings()

            fragment.getString(R.string.rateTheApp) -> fragment.listener.rateTheApp()

            else -> fragment.webViewListener.openWebView(item.title, item.url)

        }
    }
}
