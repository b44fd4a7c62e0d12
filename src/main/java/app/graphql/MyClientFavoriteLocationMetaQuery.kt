/*
 * Defines a GraphQL query that selects the same myClientMeta field twice under two aliases, each
 * with its own meta argument, and reads both results as nullable strings. The camelCase
 * constructor properties are sent as the snake_case variables meta_favourite_locations and
 * meta_saved_locations. SavedLocationsAdapter decodes the two aliased fields into
 * MyClientFavoriteLocationMetaData.
 */
package app.graphql

import app.graphql.adapters.SavedLocationsAdapter
import app.graphql.types.QueryType
import app.graphql2.SavedLocationsMetaQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional

class MyClientFavoriteLocationMetaQuery(
     val metaFavouriteLocations: Optional<String?> = Optional.Absent,
     val metaSavedLocations: Optional<String?> = Optional.Absent,
    ) : Query<MyClientFavoriteLocationMetaQuery.MyClientFavoriteLocationMetaData> {
    override fun adapter(): Adapter<MyClientFavoriteLocationMetaData> = SavedLocationsAdapter.obj()
    
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data", QueryType.type
    ).selections(SavedLocationsMetaQuery.savedLocations).build()
    
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Each variable is written only when Present. With both Absent, the variables object stays
        // empty and neither myClientMeta selection receives a meta value.
        if (this.metaFavouriteLocations is Optional.Present) {
            writer.name("meta_favourite_locations")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters,this.metaFavouriteLocations)
        }
        
        if (this.metaSavedLocations is Optional.Present) {
            writer.name("meta_saved_locations")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters,this.metaSavedLocations)
        }
        
    }
    
    override fun toString(): String =
        "MyClientFavoriteLocationMetaQuery(meta_favourite_locations=$metaFavouriteLocations, meta_saved_locations=$metaSavedLocations)"
    /**
     * Aliases are required because the same field is selected twice with different arguments.
     * saved_locations binds to $meta_saved_locations and favouriteLocations binds to
     * $meta_favourite_locations, so the two constructor properties must not be swapped.
     */
    override fun document(): String =
        "query MyClientFavoriteLocationMeta(\$meta_favourite_locations: String, \$meta_saved_locations: String) { saved_locations: myClientMeta(meta: \$meta_saved_locations) favouriteLocations: myClientMeta(meta: \$meta_favourite_locations) }"
    
    override fun equals(other: Any?): Boolean =
        other is MyClientFavoriteLocationMetaQuery && metaFavouriteLocations == other.metaFavouriteLocations && metaSavedLocations == other.metaSavedLocations
    
    /**
     * Uses the same two fields as equals, combined with the multiplier 31, so equal instances
     * always hash alike.
     */
    override fun hashCode(): Int = metaFavouriteLocations.hashCode() * 31 + metaSavedLocations.hashCode()
    override fun id(): String = "19c08c368b2a9911fff4e39d2bc5e0605698a59e29f5454c1fb151f19c1c153b"
    override fun name(): String = "MyClientFavoriteLocationMeta"
    
    /**
     * savedLocations and favouriteLocations correspond to the saved_locations and
     * favouriteLocations aliases in the document.
     */
    data class MyClientFavoriteLocationMetaData(
        val savedLocations: String?,
        val favouriteLocations: String?
    ) : Query.Data {
        override fun toString(): String = "Data(saved_locations=$savedLocations, favouriteLocations=$favouriteLocations)"
    }
    
}
