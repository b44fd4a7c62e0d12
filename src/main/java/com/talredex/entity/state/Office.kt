/*
 * Data holder whose six read-only properties each hold a list of strings.
 */
package com.talredex.entity.state

data class Office(
    val area: List<String>,
    val email: List<String>,
    val location: List<String>,
    val name: List<String>,
    val phone: List<String>,
    val visiting_time: List<String>
)
