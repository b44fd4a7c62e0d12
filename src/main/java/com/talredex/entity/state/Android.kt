/*
 * Groups a Clients record and a Partners record into one value.
 */
package com.talredex.entity.state

data class Android(
    val clients: Clients,
    val partners: Partners
)
