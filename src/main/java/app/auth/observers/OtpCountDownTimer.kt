/*
 * Counts down five minutes in one-second ticks and writes the time left as mm:ss into the
 * fragment's timer text. When the time runs out, it swaps the countdown and continue controls for
 * the resend button.
 */
package app.auth.observers

import android.os.CountDownTimer
import android.view.View

class OtpCountDownTimer(private val fragment: OtpFragment) :
    CountDownTimer(5  * 60 * 1000L, 1000L) {

    override fun onFinish() {
        fragment.binding.fragmentOtpCountDownView.visibility = View.GONE
        fragment.binding.fragmentOtpContinueButton.visibility  = View.GONE
        fragment.binding.fragmentOtpResendCodeButton.visibility  = View.VISIBLE

        // Clearing the field is how PinTextWatcher learns that the code has expired.
        fragment.timer = null
    }

    override fun onTick(millisUntilFinished: Long) {
        // Calculate minutes and seconds
        val minutes = millisUntilFinished / 60000
        // For 125000 ms left, minutes is 2 and seconds is 5, shown as 02:05.
        val seconds = (millisUntilFinished % 60000) / 1000

        // Format minutes and seconds to always show 2 digits (e.g., 00, 01, ..., 09, 10, ..., 99)
        val formattedTime = buildString {
            if (minutes < 10) append("0")
            append(minutes)
            append(":")
            if (seconds < 10) append("0")
            append(seconds)
        }

        // Update the TextView with the new time
        fragment.binding.fragmentOtpTimerTextView.text = formattedTime
    }
}
