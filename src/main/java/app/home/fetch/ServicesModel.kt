/*
 * Immutable title and image URL for one row of RideOptionsAdapter.
 */
package app.home.fetch

data class ServicesModel(
    val title: String,
    val imageUrl: String
)
