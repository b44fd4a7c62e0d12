/*
 * Input naming a place with string coordinates, every field optional.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

/**
 * All three default to Optional.Absent, so omitted parts are not sent.
 */
data class LocationInput(
  val name: Optional<String?> = Optional.Absent,
  val latitude: Optional<String?> = Optional.Absent,
  val longitude: Optional<String?> = Optional.Absent
)
