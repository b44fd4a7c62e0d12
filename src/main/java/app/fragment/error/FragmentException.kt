/*
 * Base for runtime exceptions that carry the fragment that raised them.
 */
package app.fragment.error

import androidx.fragment.app.Fragment

abstract class FragmentException(
    val fragment: Fragment,
    message: String? = null
) : RuntimeException(message)
