/*
 * Converts a partner record of the nearby-partners query between JSON and Partner, delegating each
 * entry of its locations list to CityLocationAdapter.
 */
package app.graphql.adapters

import app.graphql.GetValnoNixByLocationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.list

/**
 * Maps a Partner of GetValnoNixByLocationQuery. Every field is nullable, so a partial
 * object still parses.
 */
object LocationDataAdapter : Adapter<GetValnoNixByLocationQuery.Partner> {
	/**
	 * The position of each name here is the index that selectName returns, and the when branches
	 * in fromJson rely on it. Reordering this list without renumbering the branches would put
	 * values into the wrong fields.
	 */
	val FIELD_NAMES = listOf("_id", "name", "marker", "thumbnail", "thumbnail2x", "cities", "locations")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetValnoNixByLocationQuery.Partner {
		var id: String? = null
		var name: String? = null
		var marker: String? = null
		var thumbnail: String? = null
		var thumbnail2x: String? = null
		var cities: List<String?>? = null
		var locations: List<GetValnoNixByLocationQuery.Location2?>? = null
		// Reads from inside an already opened object and ends when selectName returns anything
		// outside 0 to 6. Any key missing from the response keeps its null default.
		while (true) {
			when (reader.selectName(FIELD_NAMES)) {
				0 -> id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
				1 -> name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
				2 -> marker = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
				3 -> thumbnail = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
				4 -> thumbnail2x = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
				// cities is a nullable list whose elements may themselves be null.
				5 -> cities = Adapters.NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
				// Read the chain from the right: the whole list may be null, each element may be
				// null, and a non-null element is an object parsed by CityLocationAdapter inside
				// braces handled by obj(). For example, [null, {...}] yields a two-element list
				// whose first entry is null.
				6 -> locations = CityLocationAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		return GetValnoNixByLocationQuery.Partner(
			id = id,
			name = name,
			marker = marker,
			thumbnail = thumbnail,
			thumbnail2x = thumbnail2x,
			cities = cities,
			locations = locations
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetValnoNixByLocationQuery.Partner) {
		// All seven keys are written every time, nulls included, and the id property goes out
		// under the key _id.
		writer.name("_id")
		Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
		writer.name("name")
		Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
		writer.name("marker")
		Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.marker)
		writer.name("thumbnail")
		Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnail)
		writer.name("thumbnail2x")
		Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnail2x)
		writer.name("cities")
		Adapters.NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.cities)
		writer.name("locations")
		CityLocationAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.locations)
	}
}
