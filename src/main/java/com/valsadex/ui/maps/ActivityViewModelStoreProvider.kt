/*
 * Returns the host activity's view-model store, so a fragment shares view models with its
 * activity.
 */
package com.valsadex.ui.maps

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment): Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
