package fragments;

import android.content.Context;
import android.view.View;

import app.map.AppUtils;

import kb.i_2;

import z.a_2;

/**
 * One class serves two buttons. Kind 0 runs the phone-call path, and any other value forwards
 * rideData to the listener.
 */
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
                i_2.h(this$0, "this$0");
                Context requireContext = this$0.p0();
                boolean allPermissionsGranted = false;
                if (a_2.a(requireContext, "android.permission.CALL_PHONE") == 0 || a_2.a(requireContext, "android.permission.CALL_PHONE") == -1) {
                    allPermissionsGranted = true;
                }
                if (allPermissionsGranted) {
                    Context context = this$0.B();
                    // Dialing is skipped when B() returns null at click time.
                    if (context != null) {
                        AppUtils.dialOfficePhone(context, null);
                    }
                } else {
                    // Without the permission, this asks for CALL_PHONE through the fragment's
                    // result launcher and does not dial.
                    this$0.resultLauncher.a("android.permission.CALL_PHONE");
                }
                return;
            default:
                RideDetailsFragment this$02 = this.fragment;
                i_2.h(this$02, "this$0");
                RideDetailsFragment.RideDetailsListener listener = this$02.listener;
                // A null listener always ends in an exception. If i_2.m returns, throw null raises
                // a NullPointerException.
                if (listener == null) {
                    i_2.m("listener");
                    throw null;
                }
                listener.onRideClicked(this$02.rideData);
                return;
        }
    }
}
