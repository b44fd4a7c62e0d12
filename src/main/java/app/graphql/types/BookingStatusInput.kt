/*
 * Carries a booking status update; reason_id has no default, so callers must pass Optional.Absent
 * to leave it out.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

data class BookingStatusInput(
  val latitude: String,
  val longitude: String,
 val id: String,
 val reason_id: Optional<Int?>
)
