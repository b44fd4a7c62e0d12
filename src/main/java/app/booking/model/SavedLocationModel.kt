package app.booking.model

/**
 * Coordinates are kept as strings, as in HistoryLocationsData; every field may be null.
 */
data class SavedLocationModel(
	val label: String?,
	val title: String?,
	val name: String?,
	val latitude: String?,
	val longitude: String?,
	val id : String?
)
