package app.fragment.error

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Exceção lançada quando um fragmento é adicionado a um contêiner usando a tag <fragment>.
 */
class FragmentTagException(
    fragment: Fragment,
    val parentContainer: ViewGroup?
) : FragmentException(fragment, "Attempting to use <fragment> tag to add fragment $fragment to container $parentContainer")
