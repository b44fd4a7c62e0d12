/*
 * Holds two lists of string-to-string maps, by_client and by_partner.
 */
package com.talredex.entity.state

data class Cancellation(
    val by_client: List<Map<String, String>>,
    val by_partner: List<Map<String, String>>
)
