/*
 * Returns creation extras from the optional producer, falling back to the host activity's defaults
 * when the producer is absent or yields null.
 */
package com.valsadex.ui.maps

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider2(
    private val extrasProducer: Function0<CreationExtras>?,
    private val fragment: Fragment
): Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
