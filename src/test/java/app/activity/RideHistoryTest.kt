package app.activity

import app.account.AccountRepository
import app.map.Result
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.SignedInClient
import stubs.server.StandInServer

/**
 * The ride-history view model against the stand-in server: the list, one ride and its report, and
 * the outcomes the screens tell apart (failure, expired session, 401).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RideHistoryTest {
    private val server = StandInServer().start()
    private val client = SignedInClient(server)
    private val viewModel = ActivityViewModel(AccountRepository(client.apollo, client.preferences))

    @After
    fun stop() {
        System.clearProperty("api.url")
        server.close()
    }

    @Test
    fun historyListsTheDroppedRideWhichOpensAndCanBeReported() {
        val ride = client.droppedRide()

        // Despite its name, reportActivity puts its answer, the booking history, on
        // rideDetailsResult.
        viewModel.reportActivity(1, "", "", "personal", 0)
        val history = (client.await(viewModel.rideDetailsResult) as Result.Success).data.data!!.history!!
        assertEquals(listOf(ride.id), history.bookings!!.map { it!!.bookingId })
        // One ride fits on one page, so the server reports a single page.
        assertEquals(1, history.pages)

        viewModel.loadSingleHistory(ride.id)
        // The condition makes await skip any earlier non-Success value on vehicleResult.
        val details = client.await(viewModel.vehicleResult) { it is Result.Success } as Result.Success
        assertEquals("R1001", details.data.data!!.getSingleHistory!!.shortId)

        // The report body is stored on the server as text, and ride.reports lets the test read its
        // rating back.
        viewModel.report(ride.id, JSONObject().put("type", "rating").put("rating", 4).put("status", "SUBMITTED"))
        val report = client.await(viewModel.reportResult) { it is Result.Success } as Result.Success
        assertEquals(true, report.data.data!!.reportBooking)
        assertEquals(4, JSONObject(ride.reports.single()).getInt("rating"))
    }

    @Test
    fun unknownRideFailsWithTheServersMessage() {
        viewModel.loadSingleHistory("no-such-ride")

        // Waiting past Empty catches the first real outcome, which must be a Failure carrying the
        // server's message and status.
        val failure = client.await(viewModel.vehicleResult) { it !is Result.Empty } as Result.Failure
        assertEquals("Booking not found.", failure.cause)
        assertEquals("404", failure.statusCode)
    }

    @Test
    fun expiredSessionStoresTheFreshTokensAndAnUnknownOneIsLoading() {
        server.expireToken(client.account.phone)
        val oldToken = client.preferences.getString("access_token", null)

        viewModel.reportActivity(1, "", "", "personal", 0)
        // An expired token leaves the result Empty while fresh tokens replace the stored access
        // token.
        assertTrue(client.await(viewModel.rideDetailsResult) is Result.Empty)
        assertNotEquals(oldToken, client.preferences.getString("access_token", null))

        // Clearing sessions only after the refresh above makes the next call fail as an unknown
        // session, which shows as Loading.
        server.sessions.clear()
        viewModel.reportActivity(1, "", "", "personal", 0)
        assertTrue(client.await(viewModel.rideDetailsResult) { it !is Result.Empty } is Result.Loading)
    }
}
