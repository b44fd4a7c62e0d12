/*
 * Converts the pickup location of the single-history query between JSON and Pickup, which holds a
 * name and two coordinates, all nullable strings.
 */
package app.graphql.adapters

import app.graphql.GetSingleHistoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlaceAdapter2 : Adapter<GetSingleHistoryQuery.Pickup> {
	/**
	 * Each name's index in this list must match its branch in fromJson.
	 */
	val FIELD_NAMES = listOf("name", "latitude", "longitude")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSingleHistoryQuery.Pickup {
		var name: String? = null
		var latitude: String? = null
		var longitude: String? = null
		// Reads from inside an opened object until selectName returns anything but 0, 1 or 2. Keys
		// the response lacks stay null, so an empty object yields a Pickup with all three fields
		// null.
		while (true) {
			when (reader.selectName(FIELD_NAMES)) {
				0 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
				1 -> latitude = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
				2 -> longitude = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		return GetSingleHistoryQuery.Pickup(
			name = name,
			latitude = latitude,
			longitude = longitude
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSingleHistoryQuery.Pickup) {
		// Writes all three keys on every call, with null values as JSON null.
		writer.name("name")
		Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
		writer.name("latitude")
		Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.latitude)
		writer.name("longitude")
		Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.longitude)
	}
}
