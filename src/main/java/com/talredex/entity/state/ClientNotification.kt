/*
 * Holds one notification as three strings: code, info and value.
 */
package com.talredex.entity.state

data class ClientNotification(val code: String, val info: String, val value: String)
