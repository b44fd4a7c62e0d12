package splash

import com.valsadex.ui.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Waits the five seconds the toast announces, then installs the downloaded update (the app restarts). */
class RestartAppCoroutine(private val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(5000)
        activity.appUpdateManager.completeUpdate()
    }
}
