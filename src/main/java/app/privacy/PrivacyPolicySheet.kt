package app.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.three60.cabioclient.R
import layout.binding.PrivacyPolicySheetBinding

/**
 * Bottom sheet with the privacy policy; app.callback.CallbackDispatcher kind 6 fills it from
 * GetPrivacyPolicy and shows the policy block only for a non-empty text.
 */
class PrivacyPolicySheet : BottomSheetDialogFragment() {
    @JvmField var binding: PrivacyPolicySheetBinding? = null
    @JvmField var privacyPolicy: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_privacy_policy_bottom_sheet, container, false)
        binding = PrivacyPolicySheetBinding.bind(view)
        return view
    }
}
