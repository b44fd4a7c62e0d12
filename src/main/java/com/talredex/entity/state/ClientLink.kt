/*
 * Pairs a title string with a url string as one value.
 */
package com.talredex.entity.state

data class ClientLink(val title: String, val url: String)
