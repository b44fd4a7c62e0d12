/*
 * Holds a place's name and string coordinates, built from pickup or drop types of either history
 * query.
 */
package app.booking.model

import app.graphql.GetMyBookingHistoryQuery
import app.graphql.GetSingleHistoryQuery
import java.io.Serializable

data class HistoryLocationsData(
	val name: String?,
	val latitude: String?,
	val longitude: String?
) : Serializable {
	/**
	 * Each constructor copies the same three fields; a null source yields all-null fields, not a
	 * null object.
	 */
	constructor(pickup: GetSingleHistoryQuery.Pickup?) :
			this(pickup?.name, pickup?.latitude, pickup?.longitude)

	constructor(drop: GetSingleHistoryQuery.Drop?) :
			this(drop?.name, drop?.latitude, drop?.longitude)

	constructor(pickup: GetMyBookingHistoryQuery.Pickup?) :
			this(pickup?.name, pickup?.latitude, pickup?.longitude)

	constructor(drop: GetMyBookingHistoryQuery.Drop?) :
			this(drop?.name, drop?.latitude, drop?.longitude)
}
