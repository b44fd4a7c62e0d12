/*
 * Drives HomeViewModel and RiderViewModel through AccountRepository against a StandInServer, with
 * a SignedInClient supplying the Apollo client and preferences. Each test calls view-model
 * methods, then blocks in client.await on one of their LiveData until a predicate holds, and
 * checks the GraphQL payload inside the Result.Success. JUnit 4 builds a new instance for every
 * test method, so each test gets its own server, client and repository, and stop tears them down
 * afterwards.
 */
package app.home

import app.account.AccountRepository
import app.graphql.InitiateInitialBookingMutation
import app.graphql.types.InitiateInitialBookingInput
import app.home.fetch.HomeViewModel
import app.map.Result
import app.maps.RiderViewModel
import com.apollographql.apollo3.api.Optional
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.SignedInClient
import stubs.server.StandInServer

/**
 * The home screen's data and the where-to path to a fare quote, through the view models against
 * the stand-in server; an expired session reaches the screens as Loading.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeAndWhereToTest {
    private val server = StandInServer().start()
    private val client = SignedInClient(server)
    private val repository = AccountRepository(client.apollo, client.preferences)

    @After
    fun stop() {
        // api.url is a JVM-wide system property, so clearing it keeps any value from this test
        // away from later test classes in the same run.
        System.clearProperty("api.url")
        server.close()
    }

    @Test
    fun homeShowsTheCitysPartnersAndAds() {
        val home = HomeViewModel(repository)
        // profileResult, awaited below, carries these partners for the city.
        home.fetchNearbyPartners("kathmandu", 1, 10)
        // refreshData is what fills rideResult with the ads checked below.
        home.refreshData()

        // The predicate skips earlier values such as Loading and returns the first Success.
        val partners = client.await(home.profileResult) { it is Result.Success } as Result.Success
        assertEquals(listOf("Himalayan Java", "Patan Crafts"), partners.data.data!!.getValnoNix!!.partners!!.map { it!!.name })
        // No predicate is given here, so any first value other than Success fails the cast with a
        // ClassCastException.
        val ads = client.await(home.rideResult) as Result.Success
        assertEquals(listOf("Ride safe"), ads.data.data!!.getAds!!.ads!!.map { it!!.heading })
    }

    @Test
    fun searchedDropWithThePickUpGivesAFareQuote() {
        val maps = RiderViewModel(repository)
        // Fills servicesLiveData with the forwardGeoCode places found for "thamel".
        maps.startLocateDriver("27.7", "85.3", "thamel")
        val places = client.await(maps.servicesLiveData) { it is Result.Success } as Result.Success
        // single() throws unless the server returned exactly one place.
        val drop = places.data.data!!.forwardGeoCode!!.single()!!

        // The pick-up is fixed, and the drop is copied from the geocoded place. Optional.present
        // makes Apollo send each field rather than leave it out of the input.
        maps.initiateInitialBooking(InitiateInitialBookingMutation(Optional.present(InitiateInitialBookingInput(
            pickup_name = Optional.present("Patan Durbar Square"), pickup_latitude = Optional.present("27.673"),
            pickup_longitude = Optional.present("85.325"), drop_name = Optional.present(drop.name),
            drop_latitude = Optional.present(drop.latitude), drop_longitude = Optional.present(drop.longitude)))))
        val quote = client.await(maps.riderLocationLiveData) { it is Result.Success } as Result.Success
        // Only the presence of estimated_costs is checked, not their amounts.
        assertTrue(quote.data.data!!.initiateInitialBooking!!.estimated_costs!!.isNotEmpty())
    }

    @Test
    fun expiredSessionReachesTheHomeAsLoading() {
        // With no sessions held, the server rejects the signed-in client's token.
        server.sessions.clear()
        val home = HomeViewModel(repository)
        home.loadHomeData()

        // The wait stops at the first value past Empty, so the test passes only if that value is
        // Loading rather than a Success or an error.
        assertTrue(client.await(home.serviceResult) { it !is Result.Empty } is Result.Loading)
    }
}
