package app.auth.observers

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View

/**
 * Checks the code length after every edit of the PIN view.
 */
class PinTextWatcher(private val fragment: OtpFragment) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        Log.i("", "$start $before $count ")

        // Six characters submit at once and hide the countdown, continue and resend controls. Any
        // other length shows the countdown again.
        if (fragment.binding.fragmentOptCodeView.length() == 6) {
            fragment.binding.fragmentOtpCountDownView.visibility = View.GONE
            fragment.binding.fragmentOtpContinueButton.visibility  = View.GONE
            fragment.binding.fragmentOtpResendCodeButton.visibility  = View.GONE

            fragment.verifyOtp()
        }else{
            fragment.binding.fragmentOtpContinueButton.visibility = View.GONE
            fragment.binding.fragmentOtpResendCodeButton.visibility = View.GONE
            fragment.binding.fragmentOtpCountDownView.visibility = View.VISIBLE
        }
    }

    override fun afterTextChanged(p0: Editable?) {

    }
}
