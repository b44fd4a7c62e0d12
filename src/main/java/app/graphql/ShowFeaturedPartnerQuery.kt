/*
 * Describes the ShowFeaturedPartner GraphQL query, which takes one optional id and returns a
 * single partner with images, cities, social links and locations. serializeVariables writes the id
 * only when it is present. adapter() parses the reply into FeaturedPartnerData, and rootField()
 * places the FeaturedPartnerSelections tree under the root data field. Equality and hashing depend
 * on the id alone.
 */
package app.graphql

import app.graphql.adapters.ShowFeaturedPartnerAdapter
import app.graphql.types.QueryType
import app.graphql2.FeaturedPartnerSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

public class ShowFeaturedPartnerQuery(
  public val id: Optional<String?> = Optional.Absent,
) : Query<ShowFeaturedPartnerQuery.FeaturedPartnerData> {
  public override fun id(): String = "47006b53884e3cd1f523de2e852d02574e4688174f0e2b7e2297664590209ac9"

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // An Absent id writes nothing, so the variable is left out of the JSON. Present(null) still
    // writes the name followed by a null value.
    if(id is Optional.Present) {
      writer.name("id")
      // optional() lifts the nullable string adapter to accept the Optional wrapper and write the
      // value held inside Present.
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, id)
    }
  }

  public override fun adapter(): Adapter<FeaturedPartnerData> = ShowFeaturedPartnerAdapter.obj()

  public override fun rootField(): CompiledField {
    val buffer = CompiledField.Builder(
      name = "data",
      type = QueryType.type
    )
    return buffer.selections(FeaturedPartnerSelections.showFeaturedPartnerField).build()
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShowFeaturedPartnerQuery) return false
    // Queries with equal Optional ids are equal, so Absent and Present(null) differ.
    return id == other.id
  }

  public override fun hashCode(): Int = id.hashCode()

  public override fun toString(): String = "ShowFeaturedPartnerQuery(id=$id)"

  public companion object {
    /**
     * The _id field selected here surfaces as partnerId in FeaturedPartner.
     */
    public const val OPERATION_DOCUMENT: String =
        "query ShowFeaturedPartner(${'$'}id: String) { showFeaturedPartner(id: ${'$'}id) { _id name description cities thumbnail thumbnail2x fullImage fullImage2x socials { title icon url } locations { name city latitude longitude } } }"

    public const val OPERATION_NAME: String = "ShowFeaturedPartner"
  }

  public data class FeaturedPartnerData(
    public val featuredPartner: FeaturedPartner?,
  ) : Query.Data {
    public override fun toString(): String = "FeaturedPartnerData(showFeaturedPartner=$featuredPartner)"
  }

  /**
   * cities, socials and locations may each be null as a whole, and any single element inside them
   * may also be null.
   */
  public data class FeaturedPartner(
    public val partnerId: String?,
    public val name: String?,
    public val description: String?,
    public val cities: List<String?>?,
    public val thumbnail: String?,
    public val thumbnail2x: String?,
    public val fullImage: String?,
    public val fullImage2x: String?,
    public val socials: List<Social?>?,
    public val locations: List<Location2?>?,
  ) {
    public override fun toString(): String = "ShowFeaturedPartner(_id=$partnerId, name=$name, description=$description, cities=$cities, thumbnail=$thumbnail, thumbnail2x=$thumbnail2x, fullImage=$fullImage, fullImage2x=$fullImage2x, socials=$socials, locations=$locations)"
  }

  public data class Social(
    public val title: String?,
    public val icon: String?,
    public val url: String?,
  ) {
    public override fun toString(): String = "Social(title=$title, icon=$icon, url=$url)"
  }

  /**
   * toString prints the name Location rather than Location2. latitude and longitude are Doubles
   * here, not the Strings used by the booking history types.
   */
  public data class Location2(
    public val name: String?,
    public val city: String?,
    public val latitude: Double?,
    public val longitude: Double?,
  ) {
    public override fun toString(): String = "Location(name=$name, city=$city, latitude=$latitude, longitude=$longitude)"
  }
}
