/*
 * Data holder whose properties, named 1 through 5, each hold a string list.
 */
package com.talredex.entity.state

data class Rating(
    val `1`: List<String>,
    val `2`: List<String>,
    val `3`: List<String>,
    val `4`: List<String>,
    val `5`: List<String>
)
