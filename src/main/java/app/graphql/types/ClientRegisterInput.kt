/*
 * Client registration input, where the four strings are required and email and photo default to
 * Optional.Absent, so they are sent only when set.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

data class ClientRegisterInput(
  val code: String,
  val gender: String,
  val name: String,
  val phone: String,
  val email: Optional<String?> = Optional.Absent,
  val photo: Optional<String?> = Optional.Absent
)
