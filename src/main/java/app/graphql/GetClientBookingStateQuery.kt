/*
 * Defines a GraphQL query with no variables that reads getClientBookingState, and the immutable
 * result classes its response is decoded into. The Apollo runtime takes the operation text and id
 * from document() and id(), writes no variables, and parses the response through the adapter
 * returned by adapter(). The result is a Data holding an optional BookingState, which nests a
 * Partner and a Locations, which in turn nests a Pickup and a Drop. Every field in this tree is
 * nullable, and each class defines value equality and a hash over all of its fields.
 */
package app.graphql

import app.graphql.adapters.ClientBookingStateAdapter
import app.graphql.types.QueryType
import app.graphql2.ClientBookingStateSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Get Client Booking State
 */
class GetClientBookingStateQuery : Query<GetClientBookingStateQuery.Data> {
  /**
   * Because the query carries no variables, any two instances are interchangeable, so equality
   * only checks that the other object has exactly this class; a subclass instance compares unequal
   * and null returns false.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == GetClientBookingStateQuery::class

  /**
   * Hashes the class rather than any state, so every instance gets the same hash, which keeps it
   * consistent with equals.
   */
  override fun hashCode(): Int = GetClientBookingStateQuery::class.hashCode()

  /**
   * Returns the fixed OPERATION_ID constant from the companion object and never depends on
   * instance state.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Returns the full query text, whose nested selection set the response classes below mirror.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes nothing, because the query declares no variables and so the writer is left untouched.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * obj() wraps the adapter so it reads and writes a whole Data object; the decoding of response
   * fields into BookingState and its children happens in ClientBookingStateAdapter.
   */
  override fun adapter(): Adapter<Data> = ClientBookingStateAdapter.obj()

  /**
   * Describes the operation root as a field named "data" of the query root type, with the
   * getClientBookingState selections attached beneath it, giving the runtime a typed tree of the
   * selected fields.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
  .selections(ClientBookingStateSelections.clientBookingStateField)
  .build()

  /**
   * Holds the booking fields that the query selects, and every property is nullable. Amounts,
   * distances and times are Doubles, while partner and location coordinates stay Strings.
   */
  class BookingState(
    val partner: Partner?,
    val city: String?,
    /**
     * Total Booking Amount
     */
    val totalAmount: Double?,
    /**
     * Booking Id
     */
    val bookingId: String?,
    val paymentMethodId: Int?,
    val status: String?,
    /**
     * Discounted fare
     */
    val discountedAmount: Double?,
    val locations: Locations?,
    val route: String?,
    val vehicleType: String?,
    val rideCode: String?,
    val note: String?,
    val tip: Double?,
    /**
     * Total Estimated Distance
     */
    val estimatedDistance: Double?,
    /**
     * Total Estimated Time
     */
    val estimatedTime: Double?,
    /**
     * Partner Distance Away
     */
    val distanceAway: Double?,
    val vehicleImage: String?,
    val hasPromo: Boolean?,
    val promo: String?,
    val hasRating: Boolean?,
    val partnerRating: Double?
  ) {
    // The labels use the GraphQL field names, such as total_amount, where they differ from the
    // Kotlin property names, so logged output can be matched against the raw response.
    override fun toString(): String = "GetClientBookingState(" +
        "partner=$partner, " +
        "city=$city, " +
        "total_amount=$totalAmount, " +
        "booking_id=$bookingId, " +
        "payment_method_id=$paymentMethodId, " +
        "status=$status, " +
        "discountedAmount=$discountedAmount, " +
        "locations=$locations, " +
        "route=$route, " +
        "vehicle_type=$vehicleType, " +
        "ride_code=$rideCode, " +
        "note=$note, " +
        "tip=$tip, " +
        "estimated_distance=$estimatedDistance, " +
        "estimated_time=$estimatedTime, " +
        "distanceAway=$distanceAway, " +
        "vehicle_image=$vehicleImage, " +
        "hasPromo=$hasPromo, " +
        "promo=$promo, " +
        "hasRating=$hasRating, " +
        "partnerRating=$partnerRating" +
        ")"

    // Compares all twenty-one properties in declaration order and returns false at the first
    // difference. Nested partner and locations compare through their own equals, so the comparison
    // is deep.
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BookingState) return false
      if (partner != other.partner) return false
      if (city != other.city) return false
      if (totalAmount != other.totalAmount) return false
      if (bookingId != other.bookingId) return false
      if (paymentMethodId != other.paymentMethodId) return false
      if (status != other.status) return false
      if (discountedAmount != other.discountedAmount) return false
      if (locations != other.locations) return false
      if (route != other.route) return false
      if (vehicleType != other.vehicleType) return false
      if (rideCode != other.rideCode) return false
      if (note != other.note) return false
      if (tip != other.tip) return false
      if (estimatedDistance != other.estimatedDistance) return false
      if (estimatedTime != other.estimatedTime) return false
      if (distanceAway != other.distanceAway) return false
      if (vehicleImage != other.vehicleImage) return false
      if (hasPromo != other.hasPromo) return false
      if (promo != other.promo) return false
      if (hasRating != other.hasRating) return false
      if (partnerRating != other.partnerRating) return false
      return true
    }

    // Folds each property's hash in the same order as equals, multiplying by 31 at each step and
    // counting null as 0, with Int arithmetic wrapping on overflow. A field added to equals must
    // also be added here, or equal objects could hash differently.
    override fun hashCode(): Int {
      var result = partner?.hashCode() ?: 0
      result = 31 * result + (city?.hashCode() ?: 0)
      result = 31 * result + (totalAmount?.hashCode() ?: 0)
      result = 31 * result + (bookingId?.hashCode() ?: 0)
      result = 31 * result + (paymentMethodId?.hashCode() ?: 0)
      result = 31 * result + (status?.hashCode() ?: 0)
      result = 31 * result + (discountedAmount?.hashCode() ?: 0)
      result = 31 * result + (locations?.hashCode() ?: 0)
      result = 31 * result + (route?.hashCode() ?: 0)
      result = 31 * result + (vehicleType?.hashCode() ?: 0)
      result = 31 * result + (rideCode?.hashCode() ?: 0)
      result = 31 * result + (note?.hashCode() ?: 0)
      result = 31 * result + (tip?.hashCode() ?: 0)
      result = 31 * result + (estimatedDistance?.hashCode() ?: 0)
      result = 31 * result + (estimatedTime?.hashCode() ?: 0)
      result = 31 * result + (distanceAway?.hashCode() ?: 0)
      result = 31 * result + (vehicleImage?.hashCode() ?: 0)
      result = 31 * result + (hasPromo?.hashCode() ?: 0)
      result = 31 * result + (promo?.hashCode() ?: 0)
      result = 31 * result + (hasRating?.hashCode() ?: 0)
      result = 31 * result + (partnerRating?.hashCode() ?: 0)
      return result
    }
  }

  /**
   * Top-level response wrapper; clientBookingState is null when the decoded response holds null
   * for getClientBookingState.
   */
  class Data(
    val clientBookingState: BookingState?
  ) : Query.Data {
    override fun toString(): String = "Data(getClientBookingState=$clientBookingState)"

    /**
     * Delegates to BookingState.equals, so two Data objects that both hold null compare equal.
     */
    override fun equals(other: Any?): Boolean = when (other) {
      is Data -> clientBookingState == other.clientBookingState
      else -> false
    }

    override fun hashCode(): Int = clientBookingState?.hashCode() ?: 0
  }

  /**
   * Driver details nested in BookingState. Latitude, longitude and bearing are Strings, so callers
   * must parse them before any numeric use.
   */
  class Partner(
    val name: String?,
    val gender: String?,
    /**
     * Partner Bearing
     */
    val bearing: String?,
    val phone: String?,
    val photo: String?,
    val latitude: String?,
    val longitude: String?,
    val vehicleDescription: String?
  ) {
    override fun toString(): String = "Partner(" +
        "name=$name, " +
        "gender=$gender, " +
        "bearing=$bearing, " +
        "phone=$phone, " +
        "photo=$photo, " +
        "latitude=$latitude, " +
        "longitude=$longitude, " +
        "vehicle_description=$vehicleDescription" +
        ")"

    /**
     * Compares all eight fields in order and returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Partner) return false
      if (name != other.name) return false
      if (gender != other.gender) return false
      if (bearing != other.bearing) return false
      if (phone != other.phone) return false
      if (photo != other.photo) return false
      if (latitude != other.latitude) return false
      if (longitude != other.longitude) return false
      if (vehicleDescription != other.vehicleDescription) return false
      return true
    }

    override fun hashCode(): Int {
      var result = name?.hashCode() ?: 0
      result = 31 * result + (gender?.hashCode() ?: 0)
      result = 31 * result + (bearing?.hashCode() ?: 0)
      result = 31 * result + (phone?.hashCode() ?: 0)
      result = 31 * result + (photo?.hashCode() ?: 0)
      result = 31 * result + (latitude?.hashCode() ?: 0)
      result = 31 * result + (longitude?.hashCode() ?: 0)
      result = 31 * result + (vehicleDescription?.hashCode() ?: 0)
      return result
    }
  }

  /**
   * Pairs the pickup and drop points, and either side may be null on its own.
   */
  class Locations(
    val pickup: Pickup?,
    val drop: Drop?
  ) {
    override fun toString(): String = "Locations(" +
        "pickup=$pickup, " +
        "drop=$drop" +
        ")"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Locations) return false
      if (pickup != other.pickup) return false
      if (drop != other.drop) return false
      return true
    }

    /**
     * Example: a null pickup and a drop with hash 7 give 31 × 0 + 7 = 7, the same as a pickup with
     * hash 0 and that drop, so a matching hash never proves equality.
     */
    override fun hashCode(): Int {
      var result = pickup?.hashCode() ?: 0
      result = 31 * result + (drop?.hashCode() ?: 0)
      return result
    }
  }

  /**
   * Pickup and Drop hold the same three fields in different orders, so passing arguments by
   * position when moving data between them would silently swap name and latitude; named arguments
   * avoid this.
   */
  class Pickup(
    val latitude: String?,
    val name: String?,
    val longitude: String?
  ) {
    override fun toString(): String = "Pickup(latitude=$latitude, name=$name, longitude=$longitude)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Pickup) return false
      if (latitude != other.latitude) return false
      if (name != other.name) return false
      if (longitude != other.longitude) return false
      return true
    }

    /**
     * Hash order follows the constructor: latitude, then name, then longitude.
     */
    override fun hashCode(): Int {
      var result = latitude?.hashCode() ?: 0
      result = 31 * result + (name?.hashCode() ?: 0)
      result = 31 * result + (longitude?.hashCode() ?: 0)
      return result
    }
  }

  class Drop(
    val name: String?,
    val latitude: String?,
    val longitude: String?
  ) {
    override fun toString(): String = "Drop(name=$name, latitude=$latitude, longitude=$longitude)"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Drop) return false
      if (name != other.name) return false
      if (latitude != other.latitude) return false
      if (longitude != other.longitude) return false
      return true
    }

    /**
     * Hash order follows this constructor, starting from name, so a Drop and a Pickup with the
     * same values usually hash differently.
     */
    override fun hashCode(): Int {
      var result = name?.hashCode() ?: 0
      result = 31 * result + (latitude?.hashCode() ?: 0)
      result = 31 * result + (longitude?.hashCode() ?: 0)
      return result
    }
  }

  /**
   * Holds the constants returned through id(), name() and document().
   */
  companion object {
    const val OPERATION_ID: String =
        "8d68338eec7c67eb76c77acd24b33a4e0a1adb7452516e53370c096a8185c566"

    const val OPERATION_NAME: String = "GetClientBookingState"

    /**
     * The selection text mirrors the class tree above: the partner fields map to Partner, and
     * locations, with its pickup and drop subselections, maps to Locations.
     */
    val OPERATION_DOCUMENT: String =
        "query GetClientBookingState { getClientBookingState { partner { name gender bearing phone photo latitude longitude vehicle_description } city total_amount booking_id payment_method_id status discountedAmount locations { pickup { latitude name longitude } drop { name latitude longitude } } route vehicle_type ride_code note tip estimated_distance estimated_time distanceAway discountedAmount total_amount vehicle_image hasPromo promo hasRating partnerRating } }"
  }
}
