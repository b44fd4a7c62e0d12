/*
 * Holds one string for each of nine named colors, in capitalized properties.
 */
package com.talredex.entity.state

data class ColorOption(
    val Black: String,
    val Blue: String,
    val Gray: String,
    val Green: String,
    val Orange: String,
    val Pink: String,
    val Red: String,
    val White: String,
    val Yellow: String
)
