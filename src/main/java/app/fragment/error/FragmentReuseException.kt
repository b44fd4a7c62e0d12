package app.fragment.error

import androidx.fragment.app.Fragment

/**
 * Exceção lançada quando uma instância de um fragmento é reutilizada.
 */
class FragmentReuseException(
    fragment: Fragment,
    val previousFragmentId: String
) : FragmentException(fragment, "Attempting to reuse fragment $fragment with previous ID $previousFragmentId")
