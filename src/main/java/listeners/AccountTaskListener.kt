package listeners

import android.app.AlertDialog
import android.content.Intent
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.valsadex.ui.account.AccountFragment
import com.valsadex.ui.splash.SplashActivity

/**
 * Logout (app.account.MultiClickListener kind 0), once the messaging token is deleted: closes the
 * dialog, clears the session and starts again from the splash screen, which opens the login screens.
 */
class AccountTaskListener(private val fragment: AccountFragment, private val dialog: AlertDialog) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        dialog.dismiss()
        fragment.accountViewModel.clearSession()
        val activity = fragment.requireActivity()
        activity.startActivity(Intent(activity, SplashActivity::class.java))
        activity.finish()
    }
}
