/*
 * Holds current_version and minimum_version as plain strings, not parsed version numbers.
 */
package com.talredex.entity.state

data class Clients(val current_version: String, val minimum_version: String)
