package app.booking

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The where-to confirm sends InitiateInitialBooking only when no side of the model is blank. */
class InitialBookingModelTest {
    @Test
    fun aBlankSideBlocksTheEstimateAndAFullModelPasses() {
        val full = InitialBookingModel("Home", "27.7", "85.3", "Work", "27.6", "85.2")
        assertFalse(full.hasBlankField())
        assertTrue(full.copy(dropLongitude = "").hasBlankField())
        assertTrue(full.copy(pickupName = null).hasBlankField())
    }
}
