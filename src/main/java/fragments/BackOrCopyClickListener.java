/*
 * Serves two buttons of the ride details screen, chosen by kind: kind 0 hands the click to the
 * hosting activity's back handling, and any other kind passes the ride id text shown in the
 * fragment's binding to AppUtils.copyText.
 */
package fragments;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.map.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import layout.binding.RideDetailsBinding;

public final class BackOrCopyClickListener implements View.OnClickListener {
    public final int kind;
    public final RideDetailsFragment fragment;

    public BackOrCopyClickListener(RideDetailsFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Fragment this$0 = this.fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.requireActivity().onBackPressed();
                return;
            default:
                RideDetailsFragment this$02 = this.fragment;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Context context = this$02.requireContext();
                RideDetailsBinding rideDetailsBinding = this$02.binding;
                // A null binding throws UninitializedPropertyAccessException instead of copying
                // anything.
                if (rideDetailsBinding != null) {
                    AppUtils.copyText(context, rideDetailsBinding.rideIdText.getText().toString());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
