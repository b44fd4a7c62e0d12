/*
 * Booking creation input with no defaults, so every Optional field must be given, as
 * Optional.Absent to omit it or Optional.Present to send a value.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

data class CreateBookingInput(
  val note: Optional<String?>,
  val payment_method_id: Int,
  val ref: String,
  val tip: Optional<Double?>,
  val useBusinessAccount: Optional<Int?>,
  val vehicle_type: String,
  val promo_id: Optional<String?>
)
