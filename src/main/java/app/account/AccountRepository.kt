/*
 * Wraps the Apollo client for the account screens: two queries send the device position stored in
 * SharedPreferences under current_latitude and current_longitude, and one mutation saves a
 * favourite location from a SavedLocationModel. Each call suspends until the response arrives and
 * returns the raw ApolloResponse, so callers must inspect its errors themselves.
 */
package app.account

import android.content.SharedPreferences
import app.apollo.ApolloHolder
import app.booking.model.SavedLocationModel
import app.graphql.GetValnoNixByLocationQuery
import app.graphql.SaveFavouriteLocationMutation
import app.graphql.WhereAmIQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional

class AccountRepository(
    val apiService: ApolloHolder,
    val sharedPreferences: SharedPreferences,
    val kind: Int = 0,
) {
    suspend fun fetchNearbyLocations(page: Int? = null, limit: Int? = null): ApolloResponse<GetValnoNixByLocationQuery.Data> {
        // With a non-null default, a missing key still yields a string, so both coordinates are
        // always sent as present values.
        val latitude = sharedPreferences.getString("current_latitude", "")
        val longitude = sharedPreferences.getString("current_longitude", "")
        // The radius is fixed and always sent; page and limit are left out of the query when the
        // caller passes null.
        val radius: Int? = 50000

        return apiService.apolloClient
            .query(
                GetValnoNixByLocationQuery(
                    Optional.presentIfNotNull(latitude),
                    Optional.presentIfNotNull(longitude),
                    Optional.presentIfNotNull(page),
                    Optional.presentIfNotNull(limit),
                    Optional.presentIfNotNull(radius)
                )
            )
            .execute()
    }

    /**
     * Returns the same preferences instance, which the view model also uses to store tokens.
     */
    fun getPreferences(): SharedPreferences {
        return sharedPreferences
    }

    suspend fun saveFavouriteLocationTask(favouriteLocationInput: SavedLocationModel): ApolloResponse<SaveFavouriteLocationMutation.SaveFavouriteLocationData> {
        // Each null field of the model becomes an absent argument, so only the fields that are set
        // reach the mutation.
        return apiService.apolloClient
                .mutation(
                    SaveFavouriteLocationMutation(
                        Optional.presentIfNotNull(favouriteLocationInput.title),
                        Optional.presentIfNotNull(favouriteLocationInput.label),
                        Optional.presentIfNotNull(favouriteLocationInput.longitude),
                        Optional.presentIfNotNull(favouriteLocationInput.latitude),
                        Optional.presentIfNotNull(favouriteLocationInput.name),
                        Optional.presentIfNotNull(favouriteLocationInput.id)
                    )
                )
                .execute()
    }

    suspend fun fetchWhereAmI(): ApolloResponse<WhereAmIQuery.WhereAmIData> {
        val latitude = sharedPreferences.getString("current_latitude", "")
        val longitude = sharedPreferences.getString("current_longitude", "")

        return apiService.apolloClient
            .query(
                WhereAmIQuery(
                    Optional.presentIfNotNull(latitude),
                    Optional.presentIfNotNull(longitude)
                )
            )
            .execute()
    }
}
