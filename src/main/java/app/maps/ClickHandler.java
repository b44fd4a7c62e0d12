/*
 * Routes a click on a list row back to the adapter that built the row, with the type code picking
 * one of three row kinds. Type 0 marks a ride row as selected in RideListAdapter and reports that
 * ride to the adapter's listener. Type 1 passes a cancel reason and its one-based index to
 * CancelReasonAdapter's listener. Any other type selects a payment option only if its balance
 * covers the amount due or its method id is 1. The meaning of first and second changes with the
 * type, so each branch's casts must match the constructor call that filled them.
 */
package app.maps;

import android.view.View;

import app.adapter.CancelReasonAdapter;
import app.graphql.InitiateInitialBookingMutation;
import payment.PaymentOptionData;
import payment.PaymentOptionAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick; the four-argument constructor accepts any value, and any value
     * other than 0 or 1 falls to the payment branch.
     */
    public final int type;
    public final Object first;
    public final Object second;
    public final int position;

    public ClickHandler(int position, int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.position = position;
    }

    /**
     * Ride-row shortcut that fixes type at 0 and stores the adapter as first and the ride as
     * second, in the order case 0 casts them.
     */
    public ClickHandler(RideListAdapter rideListAdapter, int position, InitiateRideDetails initiateRideDetails) {
        this.type = 0;
        this.first = rideListAdapter;
        this.position = position;
        this.second = initiateRideDetails;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                RideListAdapter rideListAdapter = (RideListAdapter) this.first;
                int position = this.position;
                InitiateRideDetails initiateRideDetails = (InitiateRideDetails) this.second;
                Intrinsics.checkNotNullParameter(rideListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(initiateRideDetails, "$model");
                // Position is stored before the vehicle type so both describe the same row when
                // the listener is told about the ride.
                rideListAdapter.setSelectedPosition(position);
                InitiateInitialBookingMutation.VehicleType vehicleType = initiateRideDetails.getEstimatedCost().getVehicle_type();
                // A ride with no vehicle type stores null as the selected type instead of failing.
                rideListAdapter.setSelectedVehicleType(vehicleType != null ? vehicleType.getType() : null);
                rideListAdapter.getListener().onRideSelected(initiateRideDetails, true);
                return;
            }
            case 1: {
                CancelReasonAdapter cancelReasonAdapter = (CancelReasonAdapter) this.first;
                String reason = (String) this.second;
                int position = this.position;
                Intrinsics.checkNotNullParameter(cancelReasonAdapter, "this$0");
                Intrinsics.checkNotNullParameter(reason, "$model");
                // Reasons are reported with a one-based index, so the row at position 0 sends 1
                // and the row at position 2 sends 3.
                cancelReasonAdapter.listener.onBookingStatus(position + 1, reason);
                return;
            }
            default: {
                PaymentOptionData paymentOption = (PaymentOptionData) this.first;
                PaymentOptionAdapter paymentOptionAdapter = (PaymentOptionAdapter) this.second;
                int position = this.position;
                Intrinsics.checkNotNullParameter(paymentOption, "$model");
                Intrinsics.checkNotNullParameter(paymentOptionAdapter, "this$0");
                // An option is selectable when its balance covers the amount, or when it is payment method 1.
                double totalBalance = paymentOption.getTotalBalance();
                // A zero balance or a zero amount skips the balance test. For example, balance 50
                // and amount 30 selects the option, while balance 20 and amount 30 falls through
                // to the method-id check.
                if (totalBalance != 0.0) {
                    double amountToPay = paymentOption.getAmountToPay();
                    if (amountToPay != 0.0 && totalBalance >= amountToPay) {
                        paymentOptionAdapter.setSelectedPosition(position);
                        // Redraws every row against the new selected position, not just the
                        // clicked row.
                        paymentOptionAdapter.notifyDataSetChanged();
                        paymentOptionAdapter.getListener().onPaymentOptionSelected(paymentOption);
                        return;
                    }
                }
                // An option that fails the balance test and is not method 1 ignores the click, so
                // the earlier selection stays.
                if (paymentOption.getPaymentMethodId() != 1) {
                    return;
                }
                paymentOptionAdapter.setSelectedPosition(position);
                paymentOptionAdapter.notifyDataSetChanged();
                paymentOptionAdapter.getListener().onPaymentOptionSelected(paymentOption);
                return;
            }
        }
    }
}
