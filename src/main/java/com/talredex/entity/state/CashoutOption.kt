/*
 * Describes one cashout choice by name, value, image string and active flag.
 */
package com.talredex.entity.state

data class CashoutOption(
    val active: Boolean,
    val image: String,
    val name: String,
    val value: String
)
