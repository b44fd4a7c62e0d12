/*
 * Immutable data class pairing a title string with a URL string.
 */
package app.account

data class AccountSettingsData(
    val title: String,
    val url: String
)
