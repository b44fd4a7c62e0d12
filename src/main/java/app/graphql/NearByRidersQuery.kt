/*
 * Describes the NearByRiders query. It sends optional latitude, longitude and type strings and
 * reads back a nullable list of nullable NearByRider entries, each carrying an id, coordinates, a
 * bearing and a vehicle type. Unlike the other operations, it hands variable writing to
 * BookingInputAdapter.writeGeoFilter, passing the whole query instance. adapter() reads the
 * response into NearByRidersData, and rootField() gives the selection tree under data. Equality
 * and hashing use all three variables in declaration order.
 */
package app.graphql

import app.graphql.adapters.BookingInputAdapter
import app.graphql.adapters.NearByRidersAdapter
import app.graphql.types.QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Fetch Near By Riders
 */
class NearByRidersQuery(
  val latitude: Optional<String?> = Optional.Absent,
  val longitude: Optional<String?> = Optional.Absent,
  val type: Optional<String?> = Optional.Absent,
) : Query<NearByRidersQuery.NearByRidersData> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole query is passed in, so writeGeoFilter decides which of latitude, longitude and
    // type are written and how Absent values are treated.
    BookingInputAdapter.writeGeoFilter(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<NearByRidersData> = NearByRidersAdapter.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = QueryType.type
    )
      .selections(app.graphql2.NearByRidersQuery.nearByRiders)
      .build()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NearByRidersQuery) return false

    // Each variable is an Optional, so a query with latitude Absent differs from one with latitude
    // Present(null), even when the other variables match.
    if (latitude != other.latitude) return false
    if (longitude != other.longitude) return false
    if (type != other.type) return false

    return true
  }

  override fun hashCode(): Int {
    // Hashes are folded in declaration order with 31 as the multiplier. With hashes a, b and c for
    // latitude, longitude and type, the result is (31 * a + b) * 31 + c, so swapping values
    // between fields usually changes the hash.
    var result = latitude.hashCode()
    result = 31 * result + longitude.hashCode()
    result = 31 * result + type.hashCode()
    return result
  }

  override fun toString(): String =
      "NearByRidersQuery(latitude=$latitude, longitude=$longitude, type=$type)"

  /**
   * Both the list and each of its elements can be null, so readers have to check both levels
   * before using a rider.
   */
  class NearByRidersData(
    val nearByRiders: List<NearByRider?>?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NearByRidersData) return false

      if (nearByRiders != other.nearByRiders) return false

      return true
    }

    override fun hashCode(): Int {
      // A null list hashes to 0 through Kotlin's nullable hashCode extension. Otherwise the list's
      // own hashCode folds in every element, in order.
      return nearByRiders.hashCode()
    }

    override fun toString(): String = "Data(nearByRiders=$nearByRiders)"
  }

  /**
   * Holds one rider. The document field vehicle_type is read into vehicleType, and every field may
   * be null.
   */
  class NearByRider(
    val id: Int?,
    val latitude: String?,
    val longitude: String?,
    val bearing: String?,
    val vehicleType: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NearByRider) return false

      if (id != other.id) return false
      if (latitude != other.latitude) return false
      if (longitude != other.longitude) return false
      if (bearing != other.bearing) return false
      if (vehicleType != other.vehicleType) return false

      return true
    }

    override fun hashCode(): Int {
      // id is a nullable Int and the other fields are nullable Strings. A null field adds 0
      // through the nullable hashCode extension before the next multiply by 31.
      var result = id.hashCode()
      result = 31 * result + latitude.hashCode()
      result = 31 * result + longitude.hashCode()
      result = 31 * result + bearing.hashCode()
      result = 31 * result + vehicleType.hashCode()
      return result
    }

    override fun toString(): String =
        "NearByRider(id=$id, latitude=$latitude, longitude=$longitude, bearing=$bearing, vehicle_type=$vehicleType)"
  }

  companion object {
    /**
     * Returned by id() as this operation's identifier.
     */
    const val OPERATION_ID: String =
        "bc1be3b26014a455abcd299da901d421178c11c1ecea29aae3aa68942fcca5cd"

    /**
     * The minimized GraphQL document being sent to the server.
     * The un-minimized version is:
     *
     * query NearByRiders($latitude: String, $longitude: String, $type: String) {
     *   nearByRiders(latitude: $latitude, longitude: $longitude, type: $type) {
     *     id
     *     latitude
     *     longitude
     *     bearing
     *     vehicle_type
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query NearByRiders(${'$'}latitude: String, ${'$'}longitude: String, ${'$'}type: String) { nearByRiders(latitude: ${'$'}latitude, longitude: ${'$'}longitude, type: ${'$'}type) { id latitude longitude bearing vehicle_type } }"

    const val OPERATION_NAME: String = "NearByRiders"
  }
}
