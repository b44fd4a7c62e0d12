/*
 * Rating input with an id, a score, reasons, a comment and string coordinates.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

/**
 * Each field defaults to Optional.Absent and is sent only if wrapped in Optional.Present, so one
 * constructor covers any subset of fields.
 */
data class RatingInput(
  val id: Optional<String?> = Optional.Absent,
  val rating: Optional<Int?> = Optional.Absent,
  val reasons: Optional<String?> = Optional.Absent,
  val comment: Optional<String?> = Optional.Absent,
  val latitude: Optional<String?> = Optional.Absent,
  val longitude: Optional<String?> = Optional.Absent
)
