/*
 * Converts the data of the GetMyRating query, a single nullable number under the key getMyRating,
 * to and from GetMyRatingQuery.GetMyRatingData.
 */
package app.graphql.adapters

import app.graphql.GetMyRatingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// ---------- GetMyRating ----------
object MyRatingAdapter : Adapter<GetMyRatingQuery.GetMyRatingData> {

    /**
     * The JSON key is getMyRating, while the Kotlin property is myRating. This list holds the JSON
     * spelling.
     */
    val RESPONSE_NAMES: List<String> = listOf("getMyRating")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetMyRatingQuery.GetMyRatingData {
        var myRating: Double? = null

        // If the key is absent or null, myRating stays null. A JSON number such as 4.5 becomes the
        // Double 4.5.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> myRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetMyRatingQuery.GetMyRatingData(
            myRating = myRating
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetMyRatingQuery.GetMyRatingData
    ) {
        writer.name("getMyRating")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.myRating)
    }
}
