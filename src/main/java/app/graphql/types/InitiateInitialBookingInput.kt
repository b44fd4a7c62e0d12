/*
 * Input for starting an initial booking, with pickup and drop points, a ref and the client
 * location, all optional.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

/**
 * Every field defaults to Optional.Absent, so a bare constructor call sends no fields at all,
 * while Optional.Present(null) sends an explicit null; coordinates travel as strings.
 */
data class InitiateInitialBookingInput(
  val pickup_name: Optional<String?> = Optional.Absent,
  val pickup_latitude: Optional<String?> = Optional.Absent,
  val pickup_longitude: Optional<String?> = Optional.Absent,
  val drop_name: Optional<String?> = Optional.Absent,
  val drop_latitude: Optional<String?> = Optional.Absent,
  val drop_longitude: Optional<String?> = Optional.Absent,
  val ref: Optional<String?> = Optional.Absent,
  val client_location: Optional<String?> = Optional.Absent
)
