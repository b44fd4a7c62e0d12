/*
 * Data holder for current and minimum version strings, compared by value.
 */
package com.talredex.entity.state

data class Partners(
    val current_version: String,
    val minimum_version: String
)
