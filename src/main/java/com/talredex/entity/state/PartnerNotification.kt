/*
 * Data holder pairing a code string with info and value strings.
 */
package com.talredex.entity.state

data class PartnerNotification(
    val code: String,
    val info: String,
    val value: String
)
