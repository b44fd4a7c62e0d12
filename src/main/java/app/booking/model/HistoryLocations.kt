/*
 * Groups the pickup and drop locations of a history record, built from either query's locations
 * type.
 */
package app.booking.model

import app.graphql.GetMyBookingHistoryQuery
import app.graphql.GetSingleHistoryQuery
import java.io.Serializable

data class HistoryLocations(
	val pickup: HistoryLocationsData?,
	val drop: HistoryLocationsData?
) : Serializable {
	/**
	 * Null locations still yield non-null pickup and drop objects whose fields are all null.
	 */
	constructor(locations: GetSingleHistoryQuery.Locations?) :
			this(HistoryLocationsData(locations?.pickup), HistoryLocationsData(locations?.drop))

	constructor(locations: GetMyBookingHistoryQuery.Locations?) :
			this(HistoryLocationsData(locations?.pickup), HistoryLocationsData(locations?.drop))
}
