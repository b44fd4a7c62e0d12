/*
 * Maps a featured partner between JSON and FeaturedPartner: eight nullable strings, a nullable
 * list of city names, and two nullable lists of nested objects. Reading fills one local per key
 * and builds the object once the loop ends, while writing emits all ten keys in the same order as
 * fieldNames. Social entries go through LinkAdapter and location entries through
 * CityLocationAdapter2. Each element is wrapped in obj() for its braces and in nullable() so that
 * a null element is allowed.
 */
package app.graphql.adapters

import app.graphql.ShowFeaturedPartnerQuery.FeaturedPartner
import app.graphql.ShowFeaturedPartnerQuery.Social
import app.graphql.ShowFeaturedPartnerQuery.Location2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PlaceAdapter3 : Adapter<FeaturedPartner> {
  /**
   * Positions in this list are the case numbers in fromJson, so "_id" is 0 and "locations" is 9.
   * Adding a key means appending it here and adding a matching case.
   */
  val fieldNames = listOf("_id", "name", "description", "cities", "thumbnail", "thumbnail2x", "fullImage", "fullImage2x", "socials", "locations")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeaturedPartner {
    // The JSON key "_id" is stored as partnerId, and toJson writes it back under "_id".
    var partnerId : String? = null
    var name : String? = null
    var description : String? = null
    var cities : List<String?>? = null
    var thumbnail : String? = null
    var thumbnail2x : String? = null
    var fullImage : String? = null
    var fullImage2x : String? = null
    var socials : List<Social?>? = null
    var locations : List<Location2?>? = null

    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> partnerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // NullableStringAdapter.list() reads an array whose items may be null, and the outer
        // nullable() accepts a null array. So ["a", null] gives a two-item list, and null gives a
        // null cities.
        3 -> cities = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        4 -> thumbnail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> thumbnail2x = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> fullImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> fullImage2x = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> socials = LinkAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // CityLocationAdapter2 reads each location element, so its latitude and longitude come
        // back as doubles.
        9 -> locations = CityLocationAdapter2.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return FeaturedPartner(
        partnerId = partnerId,
        name = name,
        description = description,
        cities = cities,
        thumbnail = thumbnail,
        thumbnail2x = thumbnail2x,
        fullImage = fullImage,
        fullImage2x = fullImage2x,
        socials = socials,
        locations = locations,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeaturedPartner) {
    writer.name("_id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.partnerId)

    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

    writer.name("cities")
    NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.cities)

    writer.name("thumbnail")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnail)

    writer.name("thumbnail2x")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnail2x)

    writer.name("fullImage")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullImage)

    writer.name("fullImage2x")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullImage2x)

    writer.name("socials")
    // The wrapper chain mirrors the one in fromJson: it writes null for a missing list or a
    // missing element and puts braces around each social object.
    LinkAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.socials)

    writer.name("locations")
    CityLocationAdapter2.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.locations)
  }
}
