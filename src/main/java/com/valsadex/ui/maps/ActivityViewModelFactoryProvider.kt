/*
 * Hands a fragment its host activity's default view-model factory, read on each call, so the
 * fragment must be attached.
 */
package com.valsadex.ui.maps

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment): Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
