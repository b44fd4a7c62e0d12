/*
 * Flattens a booking-history record from either of two GraphQL query results into one serializable
 * shape, copying each field through safe calls so a null source yields null fields.
 */
package app.booking.model

import app.graphql.GetMyBookingHistoryQuery
import app.graphql.GetSingleHistoryQuery
import java.io.Serializable

data class ActivityHistoryData(
	val date: String?,
	val duration : String?,
	val partner : String?,
	val your_rating : Double?,
	val partnerRating : Double?,
	val receipt : String?,
	val total_amount : Double?,
	val booking_id : String?,
	val shortId: String?,
	val locations : HistoryLocations?
): Serializable {
	/**
	 * A null history still produces a non-null HistoryLocations whose pickup and drop hold
	 * all-null fields, so locations is never null when built this way.
	 */
	constructor(history: GetSingleHistoryQuery.History?) :
			this(
				history?.date,
				history?.duration,
				history?.partner,
				history?.your_rating,
				history?.partnerRating,
				history?.receipt,
				history?.total_amount,
				history?.booking_id,
				history?.shortId,
				HistoryLocations(history?.locations)
			)

	constructor(booking: GetMyBookingHistoryQuery.Booking?) :
			this(
				booking?.date,
				booking?.duration,
				booking?.partner,
				booking?.yourRating,
				booking?.partnerRating,
				booking?.receipt,
				booking?.totalAmount,
				booking?.bookingId,
				booking?.shortId,
				HistoryLocations(booking?.locations)
			)
}
