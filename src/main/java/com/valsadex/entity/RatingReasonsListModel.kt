/*
 * Parcelable wrapper around an optional map from string keys to lists of strings; the nested class
 * of the same name repeats that shape exactly.
 */
package com.valsadex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RatingReasonsListModel(
        val ratingReasonById: HashMap<String, List<String>>? = null
) : Parcelable {

    @Parcelize
    data class RatingReasonsListModel(
            val ratingReasonById: HashMap<String, List<String>>? = null
    ) : Parcelable
}
