/*
 * Saved place with string coordinates; @JvmField exposes each property to Java as a public field.
 */
package app.booking.model

data class SavedLocationModel(
	@JvmField
	val label: String?,
	@JvmField
	val title: String?,
	@JvmField
	val name: String?,
	@JvmField
	val latitude: String?,
	@JvmField
	val longitude: String?,
	@JvmField
	val id : String?
)
