/*
 * Reacts to each edit of the code field. With six characters it hides the countdown, continue and
 * resend controls and submits at once; otherwise it chooses between countdown and resend by
 * whether the fragment's timer is null.
 */
package app.auth.observers

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View

class PinTextWatcher(private val fragment: OtpFragment) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        Log.i("", "$start $before $count ")

        // Six characters submit at once and hide the countdown, continue and resend controls.
        if (fragment.binding.fragmentOptCodeView.length() == 6) {
            fragment.binding.fragmentOtpCountDownView.visibility = View.GONE
            fragment.binding.fragmentOtpContinueButton.visibility  = View.GONE
            fragment.binding.fragmentOtpResendCodeButton.visibility  = View.GONE

            fragment.verifyOtp()
        }else{
            // After expiry (timer null) Resend stays offered instead of the stopped countdown.
            val expired = fragment.timer == null
            // Continue is hidden whenever fewer than six characters are present.
            fragment.binding.fragmentOtpContinueButton.visibility = View.GONE
            // After onFinish the timer is null, so Resend shows and the countdown hides; while the
            // timer is still running, the reverse holds.
            fragment.binding.fragmentOtpResendCodeButton.visibility = if (expired) View.VISIBLE else View.GONE
            fragment.binding.fragmentOtpCountDownView.visibility = if (expired) View.GONE else View.VISIBLE
        }
    }

    override fun afterTextChanged(p0: Editable?) {

    }
}
