/*
 * Data holder for three strings: help, privacy and terms.
 */
package com.talredex.entity.state

data class PartnerLinks(
    val help: String,
    val privacy: String,
    val terms: String
)
