package app.fragment.error

import androidx.fragment.app.Fragment

/**
 * Exceção lançada ao tentar definir a dica de visibilidade para o usuário em um fragmento.
 */
class UserVisibleHintException(
    fragment: Fragment,
    val isVisibleToUser: Boolean
) : FragmentException(fragment, "Attempting to set user visible hint to $isVisibleToUser for fragment $fragment")
