/*
 * Converts the reverseGeoCode query result between JSON and ReverseGeoCodeData, whose single field
 * is an object handled by LocationAdapter3.
 */
package app.graphql.adapters

import app.graphql.ReverseGeoCodeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable

object ReverseGeoCodeAdapter : Adapter<ReverseGeoCodeQuery.ReverseGeoCodeData> {
	val FIELD_NAMES = listOf("reverseGeoCode")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReverseGeoCodeQuery.ReverseGeoCodeData {
		var reverseGeoCode: ReverseGeoCodeQuery.ReverseGeoCodeItem? = null
		while (true) {
			when (reader.selectName(FIELD_NAMES)) {
				// obj() adds the object braces around LocationAdapter3, and nullable() turns a
				// JSON null into a null item instead of a parse attempt.
				0 -> reverseGeoCode = LocationAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		return ReverseGeoCodeQuery.ReverseGeoCodeData(
			reverseGeoCode = reverseGeoCode
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReverseGeoCodeQuery.ReverseGeoCodeData) {
		writer.name("reverseGeoCode")
		// The key is written on every call, as null when no item was returned.
		LocationAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.reverseGeoCode)
	}
}
