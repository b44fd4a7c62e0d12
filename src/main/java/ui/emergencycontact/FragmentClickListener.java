/*
 * Click handler for the emergency contact fragment whose behaviour depends on kind: 0 triggers the
 * hosting activity's back navigation, and any other value dismisses the fragment's dialog.
 */
package ui.emergencycontact;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valsadex.ui.account.emergencyContact.EmergencyContactFragment;

public final class FragmentClickListener implements View.OnClickListener {
    
    public final int kind;
    
    public final EmergencyContactFragment fragment;
    
    public FragmentClickListener(EmergencyContactFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Fragment fragment = this.fragment;
                EmergencyContactFragment.Companion companion = EmergencyContactFragment.Companion;
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the click arrives.
                fragment.requireActivity().onBackPressed();
                break;
            }
            default: {
                EmergencyContactFragment fragment = this.fragment;
                EmergencyContactFragment.Companion companion = EmergencyContactFragment.Companion;
                Dialog dialog = fragment.dialog;
                // The dialog may never have been created, so a null dialog makes the click a
                // no-op.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }
}
