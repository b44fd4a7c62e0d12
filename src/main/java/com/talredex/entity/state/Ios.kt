/*
 * Same shape as Android: Clients and Partners records grouped together.
 */
package com.talredex.entity.state

data class Ios(
    val clients: Clients,
    val partners: Partners
)
