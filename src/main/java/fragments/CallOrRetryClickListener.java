/*
 * Serves two buttons of the ride details screen, chosen by kind. Kind 0 dials the office phone
 * when CALL_PHONE is granted, and otherwise asks for that permission through the fragment's result
 * launcher. Any other kind hands the fragment's ride data to its RideDetailsListener.
 */
package fragments;

import android.content.Context;
import android.view.View;

import app.map.AppUtils;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class CallOrRetryClickListener implements View.OnClickListener {
    public final int kind;
    public final RideDetailsFragment fragment;

    public CallOrRetryClickListener(RideDetailsFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RideDetailsFragment this$0 = this.fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Context requireContext = this$0.requireContext();
                boolean allPermissionsGranted = false;
                // Only CALL_PHONE is checked, despite the flag's plural name.
                if (ContextCompat.checkSelfPermission(requireContext, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = true;
                }
                if (allPermissionsGranted) {
                    Context context = this$0.getContext();
                    // Dialing is skipped without error if the fragment has no context at this
                    // point.
                    if (context != null) {
                        AppUtils.dialOfficePhone(context, null);
                    }
                } else {
                    // Nothing is dialed here; the fragment's launcher callback decides what
                    // happens after the user answers the permission request.
                    this$0.getResultLauncher().launch("android.permission.CALL_PHONE");
                }
                return;
            default:
                RideDetailsFragment this$02 = this.fragment;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                RideDetailsFragment.RideDetailsListener listener = this$02.listener;
                // A listener not yet attached ends in UninitializedPropertyAccessException.
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
                listener.onRideDetails(this$02.getRideData());
                return;
        }
    }
}
