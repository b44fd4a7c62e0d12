package start

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (run on its own: `-Dtest=ProgramStart`): the stand-in server, unless
 * -Dapi.url names another, then the app from its launcher; prints what the screen shows and writes
 * a screenshot (-Dscreenshot=FILE, default target/start.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStart {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            AppStart.url = System.getProperty("api.url")?.takeIf { it.isNotEmpty() }
            if (AppStart.url == null) println("stand-in server at ${AppStart.server.url}")
        }
    }

    @Test
    fun start() {
        val launcher = AppStart.launch()
        val shown = AppStart.runUntil(launcher, 15) { it !== launcher && AppStart.visibleFragments(it).isNotEmpty() }
        println(AppStart.describe(shown))
        val file = File(System.getProperty("screenshot", "target/start.png"))
        AppStart.screenshot(shown, file)
        println("screenshot: ${file.absolutePath}")
    }
}
