/*
 * Each test builds one plain JVM helper directly and asserts its edge behaviour, such as empty and
 * stepped ranges, empty regex matches, virtual-time delays, proxy fallback, random bounds,
 * order-keeping set operations, backoff growth and reset, and defaults when no implementation is
 * supplied. The tests share no state. The coroutine test uses an Rx TestScheduler as its clock,
 * and the flow test blocks with runBlocking.
 */
package library

import app.analytics2.DelegatingAnalytics
import app.collections.SetsKt as AppSets
import app.connection.ConnectionPool
import app.connection.IdleConnectionCleaner
import app.connection.ResolveProxies
import app.connection.RouteDatabase
import app.connection.RouteException
import app.connection.RouteSelector
import app.coroutines.BlockFlow
import app.files.FileException
import app.ranges.IntProgressionIterator
import app.retry.RetryBackoff
import app.scheduler.DispatcherScheduler
import app.scheduler.DispatcherSchedulerDelay
import app.sort.AscendingComparator
import app.sort.DescendingComparator
import app.util.random.PerThreadRandom
import app.util.random2.ThreadLocalRandomSource
import app.viewmodel.InitializerViewModelFactory
import app.viewmodel.ViewModelInitializer
import collections.ReadOnlyIndexedIterator
import image.TripleKey
import io.reactivex.schedulers.TestScheduler
import java.io.File
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Address
import okhttp3.EventListener
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.connection.RealCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import regex.RegexMatchResultImpl

/** One check per library-derived group that needs no Android runtime (issue 17, map H §1.1). */
class LibraryFragmentsTest {
    @Test
    fun rangesIterateInclusivelyAndEmptyRangesAreEqual() {
        assertEquals(listOf(1L, 2L, 3L), app.ranges.LongRange(1, 3).toList())
        // A range whose end is below its start is empty, and empty ranges compare equal, so 5..2
        // equals 1..0.
        assertEquals(app.ranges.LongRange(1, 0), app.ranges.LongRange(5, 2))
        assertEquals(listOf(1, 2, 3), app.ranges.IntRange(1, 3).toList())
        assertEquals(app.ranges.IntRange(1, 0), app.ranges.IntRange(5, 2))
        // Stepping by 2 from 1 to 5 yields 1, 3, 5; a fourth call has nothing left and throws.
        val odd = IntProgressionIterator(1, 5, 2)
        assertEquals(listOf(1, 3, 5), List(3) { odd.nextInt() })
        assertThrows(NoSuchElementException::class.java) { odd.nextInt() }
    }

    @Test
    fun regexMatchesWalkOnAndAnEmptyMatchAdvancesOneChar() {
        // find() is called first so the wrapper starts on the match "1" at index 1, whose range is
        // 1..1.
        val first = RegexMatchResultImpl(Pattern.compile("\\d+").matcher("a1b22").apply { find() }, "a1b22")
        assertEquals("1", first.groups()[0])
        assertEquals(1..1, first.range())
        // next() searches past the current match, reaching "22" and then null once the input is
        // used up.
        val second = first.next()!!
        assertEquals("22", second.groups()[0])
        assertNull(second.next())
        // x* first matches empty at index 0; next() has to step one character so it does not match
        // the same empty spot again, so the following match starts at 1.
        assertEquals(1, RegexMatchResultImpl(Pattern.compile("x*").matcher("ab").apply { find() }, "ab").next()!!.range().first)
    }

    @Test
    fun schedulersRunCoroutinesOnRxTimeAndRxWorkOnADispatcher() {
        val clock = TestScheduler()
        var resumed = false
        // The delay is scheduled on the TestScheduler, so it resumes only after virtual time moves
        // 100 ms; triggerActions alone runs only what is already due.
        CoroutineScope(DispatcherSchedulerDelay(clock)).launch { delay(100); resumed = true }
        clock.triggerActions()
        assertFalse(resumed)
        clock.advanceTimeBy(100, TimeUnit.MILLISECONDS)
        assertTrue(resumed)
        var ran = 0
        // Unconfined runs each task at once on the calling thread, so both scheduleDirect and the
        // worker have bumped ran before the assert.
        val scheduler = DispatcherScheduler(Dispatchers.Unconfined)
        scheduler.scheduleDirect { ran++ }
        scheduler.createWorker().schedule { ran++ }
        assertEquals(2, ran)
    }

    @Test
    fun connectionRoutesRecordFailuresFallBackToDirectAndAnEmptyPoolNeedsNoCleanup() {
        val first = IOException("first")
        val last = IOException("last")
        // addConnectException keeps the newest failure as lastConnectException and attaches it to
        // the first failure as suppressed.
        assertSame(last, RouteException(first).apply { addConnectException(last) }.lastConnectException)
        assertEquals(listOf(last), first.suppressed.toList())
        // A proxy selector that always returns an empty list.
        val noProxies = object : ProxySelector() {
            override fun select(uri: URI?): MutableList<Proxy> = mutableListOf()
            override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {}
        }
        val client = OkHttpClient.Builder().proxySelector(noProxies).build()
        val url = "http://example.test/".toHttpUrl()
        val address = Address(url.host, url.port, client.dns, client.socketFactory, null, null, null,
            client.proxyAuthenticator, null, client.protocols, client.connectionSpecs, noProxies)
        val call = client.newCall(Request.Builder().url(url).build()) as RealCall
        val selector = RouteSelector(address, RouteDatabase(), call, EventListener.NONE)
        assertTrue(selector.hasNext())
        // With no explicit proxy and none from the selector, resolution falls back to a direct
        // connection.
        assertEquals(listOf(Proxy.NO_PROXY), ResolveProxies(selector, null, url)())
        // An empty pool has nothing to evict or wait for, so a single cleanup pass returns -1.
        assertEquals(-1L, IdleConnectionCleaner(ConnectionPool(5, 5, TimeUnit.MINUTES), "cleanup").runOnce())
    }

    @Test
    fun randomSourcesStayInRangeAndSuppressionIsRecorded() {
        val random = PerThreadRandom()
        // 8 bits can only hold 0 to 255, and 0 bits can only give 0.
        repeat(20) { assertTrue(random.nextBits(8) in 0..255) }
        assertEquals(0, random.nextBits(0))
        // The upper bound is exclusive, so a range from 5 up to 6 can only give 5.
        assertEquals(5, ThreadLocalRandomSource().nextInt(5, 6))
        val cause = Exception()
        val other = Exception()
        support.throwable.SuppressionStrategy().addSuppressed(cause, other)
        assertEquals(listOf(other), support.throwable.SuppressionStrategy().getSuppressed(cause))
    }

    @Test
    fun collectionHelpersKeepOrderAndStayReadOnly() {
        // Both keep the first operand's order: removing 2 from 1, 2, 3 leaves 1, 3, and adding 2,
        // 3 to 1, 2 adds only the new 3.
        assertEquals(listOf(1, 3), AppSets.minus(linkedSetOf(1, 2, 3), linkedSetOf(2)).toList())
        assertEquals(listOf(1, 2, 3), AppSets.plus(linkedSetOf(1, 2), listOf(2, 3)).toList())
        // Reversing the ascending comparator returns the descending object itself.
        assertSame(DescendingComparator, AscendingComparator.reversed())
        val iterator = ReadOnlyIndexedIterator(listOf("x"))
        assertEquals("x", iterator.next())
        assertFalse(iterator.hasNext())
        assertThrows(UnsupportedOperationException::class.java) { iterator.remove() }
    }

    @Test
    fun fileErrorsImageKeysAndRetryBackoff() {
        assertEquals("a -> b: x", FileException(File("a"), File("b"), "x").message)
        // The hash folds the three parts with 31: (1 * 31 + 2) * 31 + 3 = 1026.
        assertEquals(1026, TripleKey(1, 2, 3).hashCode())
        val backoff = RetryBackoff()
        val before = System.currentTimeMillis()
        // Two 503 responses count as two failures; the next attempt must then fall between 4 ms
        // after the start and 1003 ms after the check.
        backoff.onHttpStatus(503)
        backoff.onHttpStatus(503)
        assertTrue(backoff.nextAttemptMillis in before + 4..System.currentTimeMillis() + 4 + 999)
        // A 400 pushes the next attempt at least a full day out.
        backoff.onHttpStatus(400)
        assertTrue(backoff.nextAttemptMillis >= before + RetryBackoff.DAY_MILLIS)
        // A 200 resets the failure count to zero.
        backoff.onHttpStatus(200)
        assertEquals(0, backoff.failureCount)
    }

    @Test
    fun delegatingAnalyticsDefaultsWithoutAnImplementation() {
        // The provider supplies no implementation, so every query falls back to its default:
        // enabled, tracked, not blocked, and the NOOP config.
        val analytics = DelegatingAnalytics { null }
        assertTrue(analytics.isEnabled("t") && analytics.isTracked("t"))
        assertFalse(analytics.isBlocked("t"))
        assertSame(DelegatingAnalytics.NOOP, analytics.getConfig("t"))
    }

    class Counter : ViewModel()

    @Test
    fun flowBuilderEmitsAndInitializerFactoryBuildsItsViewModel() {
        assertEquals(listOf(1, 2), runBlocking { BlockFlow<Int> { emit(1); emit(2) }.toList() })
        /**
         * The factory builds the requested class through the initializer registered for it.
         */
        val factory = InitializerViewModelFactory(ViewModelInitializer(Counter::class.java) { Counter() })
        assertTrue(factory.create(Counter::class.java, CreationExtras.Empty) is Counter)
    }
}
