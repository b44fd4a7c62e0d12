/*
 * Checks small Android-dependent helpers under Robolectric, one test per helper. Each test builds
 * its subject directly, with hand-made fakes for the binder, the measurement SDK and the image
 * pools, rather than going through the app's screens. The only state the tests share is the themed
 * context, so their order does not matter.
 */
package library

import android.app.Application
import android.graphics.PointF
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import android.security.NetworkSecurityPolicy
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import app.adid.AdvertisingIdProxy
import app.analytics.AnalyticsBridge
import app.analytics.EventAllowlist
import app.gif.GifOptions
import app.gif.StreamGifDecoder
import app.install.InstallException
import app.ipc.ServiceStub
import app.network.tls.AndroidPlatform
import app.textappearance.LineHeightTextView
import app.viewmodel.ShapeKeyframeList
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation
import com.airbnb.lottie.value.Keyframe
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.firebase.encoders.EncodingException
import com.three60.cabioclient.R
import java.io.StringWriter
import java.util.Date
import json.encoder.JsonDataEncoder
import json.encoder.JsonEncoderConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import snackbar.CustomSnackbar
import ui.theme.ThemeWrapper

/** One check per library-derived group that needs the Android runtime (issue 17, map H §1.1). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryFragmentsAndroidTest {
    /**
     * Wraps the application in a Material Components theme so that views built from it, such as
     * the snackbar and the text view, can resolve theme attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light)

    @Test
    fun jsonEncoderWritesMapsListsDatesAndBytesAndRejectsUnknownTypes() {
        val encoder = JsonDataEncoder(JsonEncoderConfig())
        // Encodes into a fresh writer on each call, so each assert sees only its own output.
        fun encode(value: Any) = StringWriter().also { encoder.encode(it, value) }.toString()
        assertEquals("""{"a":1,"b":[true,null]}""", encode(mapOf("a" to 1, "b" to listOf(true, null))))
        // Date(0) is the epoch, written as an ISO-8601 UTC string with milliseconds; the byte
        // array 1, 2 is written as Base64.
        assertEquals("""{"d":"1970-01-01T00:00:00.000Z","x":"AQI="}""", encode(mapOf("d" to Date(0), "x" to byteArrayOf(1, 2))))
        // A plain Object has no registered encoder, so encoding fails with an exception that names
        // the class.
        val error = assertThrows(EncodingException::class.java) { encode(listOf(Any())) }
        assertEquals("Couldn't find encoder for type java.lang.Object", error.message)
    }

    @Test
    fun binderProxySendsTokenAndCodesAndStubsAnswer() {
        val codes = mutableListOf<Int>()
        // Fake remote side: enforceInterface fails any transaction that lacks the advertising-id
        // interface token. Code 1 answers with a string, and any other code echoes back the int it
        // was sent.
        val service = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                codes += code
                reply!!.writeNoException()
                if (code == 1) reply.writeString("id-1") else reply.writeInt(data.readInt())
                return true
            }
        }
        val proxy = AdvertisingIdProxy(service)
        assertEquals("id-1", proxy.id)
        // Code 2 returns its own argument, so the flag reads true only because the proxy sent a
        // nonzero int.
        assertTrue(proxy.isLimitAdTrackingEnabled)
        // Each property read is one transaction, in order: the id uses code 1 and the
        // limit-ad-tracking flag uses code 2.
        assertEquals(listOf(1, 2), codes)
        val stub = ServiceStub("x", 0)
        // A stub asked for its own descriptor returns itself.
        assertSame(stub, stub.queryLocalInterface("x"))
        val callback = Parcel.obtain().apply { writeInterfaceToken("com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback") }
        // The parcel carries the callback token, not the stub's descriptor "x", and the test
        // expects transact to return false for it.
        assertFalse(ServiceStub("x", 1).transact(1, callback, Parcel.obtain(), 0))
    }

    @Test
    fun installExceptionExplainsItsCodeAndRejectsZero() {
        // The message spells out the reason for -6; 0 is not an error code and is rejected at
        // construction.
        assertTrue(InstallException(-6).message!!.contains("Install Error(-6): The download/install is not allowed"))
        assertThrows(IllegalArgumentException::class.java) { InstallException(0) }
    }

    @Test
    fun analyticsListenersForwardAppEventsAndAllowlistedOnes() {
        var listener: AppMeasurementSdk.OnEventListener? = null
        // The fake SDK keeps only the latest listener, so registering EventAllowlist later
        // replaces the one AnalyticsBridge registered.
        val sdk = object : AppMeasurementSdk(null) {
            override fun registerOnMeasurementEventListener(l: OnEventListener) { listener = l }
        }
        val received = mutableListOf<Pair<Int, Bundle?>>()
        AnalyticsBridge(sdk) { code, bundle -> received.add(code to bundle) }
        // Two events of different origins reach the bridge, but only one is forwarded, as code 3
        // with the event name under "name".
        listOf("app", "crash").forEach { listener!!.onEvent(it, "x", Bundle(), 5L) }
        val allowlist = EventAllowlist(sdk) { code, bundle -> received.add(code to bundle) }
        // This event is dropped while y is not allowlisted; once y is added, the same event is
        // forwarded as code 2 with y under "events".
        listener!!.onEvent("fiam", "y", Bundle(), 1L)
        allowlist.allowedEvents.add("y")
        listener!!.onEvent("fiam", "y", Bundle(), 1L)
        // The expected order is the bridge's single forward, then the allowlist's.
        assertEquals(listOf(3, 2), received.map { it.first })
        assertEquals("x", received[0].second!!.getString("name"))
        assertEquals("y", received[1].second!!.getString("events"))
    }

    @Test
    fun gifDecoderTakesOnlyGifStreams() {
        assertEquals(false, GifOptions.DISABLE_ANIMATION.defaultValue)
        val parsers = listOf<ImageHeaderParser>(DefaultImageHeaderParser())
        val pool = LruArrayPool()
        // One array pool is shared by the byte-buffer decoder and the stream wrapper around it.
        val decoder = StreamGifDecoder(parsers, ByteBufferGifDecoder(context, parsers, BitmapPoolAdapter(), pool), pool)
        // handles looks at the stream header: a stream starting with GIF89a is taken and arbitrary
        // bytes are not.
        assertTrue(decoder.handles("GIF89a".byteInputStream(), Options()))
        assertFalse(decoder.handles("abcdef".byteInputStream(), Options()))
    }

    @Test
    fun lineHeightComesFromTheTextAppearanceAndNoOverlayKeepsTheContext() {
        // With no overlay style and no theme id there is nothing to wrap, so the same context
        // comes back.
        assertSame(context, ThemeWrapper.createThemedContext(context, null, 0, 0))
        val view = LineHeightTextView(context, null)
        view.setTextAppearance(context, R.style.TextAppearance_Material3_BodyLarge)
        // Setting the BodyLarge text appearance applies its line height, 24.
        assertEquals(24, view.lineHeight)
    }

    @Test
    fun androidPlatformAsksTheCleartextPolicy() {
        // The helper is compared against the platform policy itself, whatever Robolectric reports
        // for that host.
        assertEquals(NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted("example.test"),
            AndroidPlatform().isCleartextTrafficPermitted("example.test"))
    }

    @Test
    fun customSnackbarShowsItsOwnContent() {
        val content = TextView(context)
        val bar = CustomSnackbar(FrameLayout(context), content, CustomSnackbar.ContentCallback(content))
        // The bar's view is a ViewGroup whose first child is the content passed in.
        assertSame(content, (bar.view as ViewGroup).getChildAt(0))
    }

    @Test
    fun pathValueOfOneStaticKeyframeAnimatesAsAPoint() {
        // A single keyframe built from one value makes the list static, and a static point path
        // still animates through a PointKeyframeAnimation.
        val path = ShapeKeyframeList(arrayListOf<Any?>(Keyframe(PointF(1f, 2f))))
        assertTrue(path.isStatic())
        assertTrue(path.createAnimation() is PointKeyframeAnimation)
    }
}
