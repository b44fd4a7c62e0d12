package app.graphql.adapters

import app.graphql.ReverseGeoCodeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import v1.JsonNames

/**
 * Data of ReverseGeoCodeQuery: one nullable object under the key "reverseGeoCode".
 */
object ReverseGeoCodeAdapter : Adapter<ReverseGeoCodeQuery.ReverseGeoCodeData> {
	val FIELD_NAMES = JsonNames.listOfName("reverseGeoCode")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReverseGeoCodeQuery.ReverseGeoCodeData {
		var reverseGeoCode: ReverseGeoCodeQuery.ReverseGeoCodeItem? = null
		while (true) {
			when (reader.selectName(FIELD_NAMES)) {
				// GeoCodeAdapter parses the nested object, and a JSON null gives a null item.
				0 -> reverseGeoCode = GeoCodeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		return ReverseGeoCodeQuery.ReverseGeoCodeData(
			reverseGeoCode = reverseGeoCode
		)
	}

	/**
	 * A null item is written as an explicit null, not omitted.
	 */
	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReverseGeoCodeQuery.ReverseGeoCodeData) {
		writer.name("reverseGeoCode")
		GeoCodeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.reverseGeoCode)
	}
}
