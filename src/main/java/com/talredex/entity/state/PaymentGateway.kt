/*
 * Data holder with an active flag, image, name and URL list.
 */
package com.talredex.entity.state

data class PaymentGateway(
    val active: Boolean,
    val image: String,
    val name: String,
    val url: List<String>
)
