/*
 * Data holder with title and image URL strings plus four string lists.
 */
package com.talredex.entity.state

data class Service(
    val city: List<String>,
    val imageUrl: String,
    val title: String,
    val vehicles: List<String>,
    val veihicles: List<String>,
    val with: List<String>
)
