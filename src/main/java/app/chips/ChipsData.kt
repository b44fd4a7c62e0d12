/*
 * Serializable settings for one chips sheet, passed through its fragment arguments.
 */
package app.chips

import java.io.Serializable

data class ChipsData(
    val type: String,
    val title: String,
    val description: String,
    val buttonText: String,
    val hint: String,
    val value: String?
) : Serializable
