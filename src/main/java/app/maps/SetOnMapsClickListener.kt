/*
 * Dispatches clicks on the map booking screen by action code. 0 opens payment options, 1 calls the
 * rider, 2 shows a tip picker, and any other value retries the booking search. Actions 0 and 2 do
 * nothing while the fragment's editing lock is set. Every branch reads or changes state held on
 * the shared fragment.
 */
package app.maps

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.chips.ChipsBottomSheetFragment
import app.chips.ChipsData
import com.valsadex.ui.main.MainContainerActivity
import com.valsadex.ui.maps.SetOnMapsFragment
import com.valsadex.ui.maps.paymentOption.CustomerPaymentOptionSelectionFragment

class SetOnMapsClickListener(val fragment: SetOnMapsFragment, val action:Int): View.OnClickListener{
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                if (!fragment .isEditingLocked) {
                    val activity = fragment .activity as MainContainerActivity
                    activity.addFragment(CustomerPaymentOptionSelectionFragment(),
                        CustomerPaymentOptionSelectionFragment.toString()
                    )
                }
            }
            1 -> {
                // When findMeResponse is null, the click is ignored.
                fragment .findMeResponse?.let {
                    // With CALL_PHONE granted, the call starts at once. Otherwise the permission
                    // is requested through gpsSettingsLauncher, and no call is placed from this
                    // click.
                    if (ContextCompat.checkSelfPermission(fragment .requireContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        fragment .callRider()
                    } else {
                        fragment .gpsSettingsLauncher.launch(Manifest.permission.CALL_PHONE)
                    }
                }
            }
            2 -> {
                if (!fragment .isEditingLocked) {
                    // The fragment's current tip travels with the sheet's texts in the bundle
                    // under the key data.
                    val data = ChipsData(
                        "tip",
                        "Add extra tip for the driver",
                        "Extra tip may attract drivers to accept your booking  faster. 100% of the tips are given to the driver in cash. ", "Add Tip",
                        "Add Tip",
                        fragment .tip
                    )
                    // TipSelectionListener, handed to the sheet, writes any string it receives
                    // into the fragment's tip.
                    val chipsFragment = ChipsBottomSheetFragment(TipSelectionListener(fragment))
                    val bundle = Bundle()
                    bundle.putSerializable("data",data)
                    chipsFragment.arguments = bundle
                    chipsFragment.show(fragment .parentFragmentManager, "Chips Fragment")
                }
            }
            else -> {
                // Retry clears the searching flag and timer, restores the booking state and sends
                // a fresh request. Then it hides the retry panel and shows the searching panel.
                fragment .isSearchingRider = false
                fragment .stopSearchTimer()
                fragment .restoreBookingState()
                fragment .createBookingRequest()
                fragment .binding.retryLayout.retryContainer.visibility = View.GONE
                fragment .binding.rideStatusLayout.searchingLayout.visibility = View.VISIBLE
            }
        }
    }

}
