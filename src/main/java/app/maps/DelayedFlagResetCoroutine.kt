package app.maps

import com.valsadex.ui.maps.SetOnMapsFragment
import kotlinx.coroutines.delay

// إعادة تعيين الحالة بعد 30 ثانية
suspend fun DelayedFlagResetCoroutine(fragment: SetOnMapsFragment) {
    // 30000 ms is 30 seconds. If the calling scope is cancelled during the delay, the flag is not
    // reset.
    delay(30000)
    fragment.isBookingActive = false
}
