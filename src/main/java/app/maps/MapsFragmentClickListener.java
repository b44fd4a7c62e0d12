/*
 * Handles clicks on SetOnMapsFragment's map screen, with the type code set at construction picking
 * the action. Code 0 recentres the camera, 1 confirms the picked point, 2 opens the driver-note
 * sheet, 3 shows the cancel-reason dialog, and any other code dismisses that dialog. Codes 0 to 2
 * do nothing while the fragment's isDestroyedFlag is set. Case 3 stores its dialog in the
 * fragment's alertDialog field and gives the dialog's close icon a new instance with code 4, so
 * the default branch dismisses that same dialog; MapsFragmentCallback2 also dismisses it when a
 * Result fails.
 */
package app.maps;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CancelReasonAdapter;
import app.chips.ChipsBottomSheetFragment;
import app.chips.ChipsData;
import app.graphql.ReverseGeoCodeQuery;

import com.three60.cabioclient.R;
import com.valsadex.ui.maps.SetOnMapsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MapsFragmentClickListener implements View.OnClickListener {
    /**
     * Fixed for the life of the listener; a separate instance is created for each button that
     * needs a different action.
     */
    public final int type;
    public final SetOnMapsFragment fragment;

    @Override
    public final void onClick(View view) {
        // Shared by both case 1 branches and stays null if the geocode data is missing when the
        // longitude is read.
        ReverseGeoCodeQuery.ReverseGeoCodeItem longitudeItem = null;
        switch (this.type) {
            case 0: {
                SetOnMapsFragment setOnMapsFragment = this.fragment;
                SetOnMapsFragment.FACTORY factory = SetOnMapsFragment.Companion;
                Intrinsics.checkNotNullParameter(setOnMapsFragment, "this$0");
                // Skips recentring while the fragment is flagged by an Empty result.
                if (!setOnMapsFragment.isDestroyedFlag) {
                    setOnMapsFragment.moveCameraToBounds();
                }
                return;
            }
            case 1: {
                SetOnMapsFragment setOnMapsFragment = this.fragment;
                SetOnMapsFragment.FACTORY factory = SetOnMapsFragment.Companion;
                Intrinsics.checkNotNullParameter(setOnMapsFragment, "this$0");
                // Needs the last reverse-geocode result that MapsFragmentObserver stored in
                // locationCallbackBuilder; until one arrives the click does nothing.
                if (!setOnMapsFragment.isDestroyedFlag && setOnMapsFragment.locationCallbackBuilder != null) {
                    String locationType = setOnMapsFragment.locationType;
                    // For current_location the name, latitude and longitude fill the first three
                    // of updatePickedLocation's six arguments and the destination three are blank;
                    // for destination it is the other way round.
                    if (Intrinsics.areEqual(locationType, "current_location")) {
                        ReverseGeoCodeQuery.ReverseGeoCodeData data = setOnMapsFragment.locationCallbackBuilder;
                        ReverseGeoCodeQuery.ReverseGeoCodeItem nameItem = data != null ? data.getReverseGeoCode() : null;
                        // checkNotNull throws if the geocode data has no item, even though the
                        // data object itself was checked before this branch.
                        Intrinsics.checkNotNull(nameItem);
                        String name = nameItem.getName();
                        ReverseGeoCodeQuery.ReverseGeoCodeData data1 = setOnMapsFragment.locationCallbackBuilder;
                        ReverseGeoCodeQuery.ReverseGeoCodeItem latitudeItem = data1 != null ? data1.getReverseGeoCode() : null;
                        Intrinsics.checkNotNull(latitudeItem);
                        String latitude = latitudeItem.getLatitude();
                        ReverseGeoCodeQuery.ReverseGeoCodeData data2 = setOnMapsFragment.locationCallbackBuilder;
                        if (data2 != null) {
                            longitudeItem = data2.getReverseGeoCode();
                        }
                        Intrinsics.checkNotNull(longitudeItem);
                        setOnMapsFragment.updatePickedLocation(name, latitude, longitudeItem.getLongitude(), "", "", "");
                    } else if (Intrinsics.areEqual(locationType, "destination")) {
                        ReverseGeoCodeQuery.ReverseGeoCodeData data = setOnMapsFragment.locationCallbackBuilder;
                        ReverseGeoCodeQuery.ReverseGeoCodeItem nameItem = data != null ? data.getReverseGeoCode() : null;
                        Intrinsics.checkNotNull(nameItem);
                        String name = nameItem.getName();
                        ReverseGeoCodeQuery.ReverseGeoCodeData data1 = setOnMapsFragment.locationCallbackBuilder;
                        ReverseGeoCodeQuery.ReverseGeoCodeItem latitudeItem = data1 != null ? data1.getReverseGeoCode() : null;
                        Intrinsics.checkNotNull(latitudeItem);
                        String latitude = latitudeItem.getLatitude();
                        ReverseGeoCodeQuery.ReverseGeoCodeData data2 = setOnMapsFragment.locationCallbackBuilder;
                        if (data2 != null) {
                            longitudeItem = data2.getReverseGeoCode();
                        }
                        Intrinsics.checkNotNull(longitudeItem);
                        setOnMapsFragment.updatePickedLocation("", "", "", name, latitude, longitudeItem.getLongitude());
                    }
                    // Pops the back stack for any locationType, including one that matches neither
                    // branch and updates nothing.
                    setOnMapsFragment.requireActivity().getSupportFragmentManager().popBackStack();
                }
                return;
            }
            case 2: {
                SetOnMapsFragment setOnMapsFragment = this.fragment;
                SetOnMapsFragment.FACTORY factory = SetOnMapsFragment.Companion;
                Intrinsics.checkNotNullParameter(setOnMapsFragment, "this$0");
                if (!setOnMapsFragment.isDestroyedFlag) {
                    String note = setOnMapsFragment.note;
                    // Prefills the sheet with the fragment's current note so earlier text can be
                    // edited, and hands NoteInputCallback to the sheet.
                    ChipsData chipsData = new ChipsData("note", "Add a note to the driver",
                            "This note will help the driver to locate you faster.", "Add Note", "Add a note", note);
                    NoteInputCallback noteInputCallback = new NoteInputCallback(setOnMapsFragment);
                    ChipsBottomSheetFragment chipsBottomSheetFragment = new ChipsBottomSheetFragment(noteInputCallback);
                    Bundle bundle = new Bundle();
                    // The sheet receives its text as a Serializable under the "data" key.
                    bundle.putSerializable("data", chipsData);
                    chipsBottomSheetFragment.setArguments(bundle);
                    chipsBottomSheetFragment.show(setOnMapsFragment.getChildFragmentManager(), "Chips Fragment");
                }
                return;
            }
            case 3: {
                SetOnMapsFragment setOnMapsFragment = this.fragment;
                SetOnMapsFragment.FACTORY factory = SetOnMapsFragment.Companion;
                Intrinsics.checkNotNullParameter(setOnMapsFragment, "this$0");
                LayoutInflater inflater = setOnMapsFragment.getLayoutInflater();
                Intrinsics.checkNotNullExpressionValue(inflater, "this.layoutInflater");
                // Inflated with no parent because the AlertDialog supplies the container when
                // setView is called.
                View dialogView = inflater.inflate(R.layout.cancel_ride_reason_dialog, null);
                Intrinsics.checkNotNull(dialogView);
                RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.cancel_ride_reason_dialog_recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(setOnMapsFragment.requireContext()));
                CancelReasonAdapter cancelReasonAdapter = setOnMapsFragment.cancelRideReasonAdapter;
                // The cancel-reason adapter must be built before this click; otherwise the Kotlin
                // uninitialized-property exception is thrown.
                if (cancelReasonAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cancelRideReasonAdapter");
                    throw null;
                }
                recyclerView.setAdapter(cancelReasonAdapter);
                Context context = setOnMapsFragment.requireContext();
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.alertDialog);
                builder.setView(dialogView);
                AlertDialog alertDialog = builder.create();
                // Kept on the fragment so the close icon and a failed Result can dismiss this
                // dialog later.
                setOnMapsFragment.alertDialog = alertDialog;
                if (alertDialog != null) {
                    Window window = alertDialog.getWindow();
                    if (window != null) {
                        // Gravity 48 is Gravity.TOP, which places the dialog at the top of the
                        // screen.
                        window.setGravity(48);
                    }
                }
                Dialog dialog = setOnMapsFragment.alertDialog;
                if (dialog != null) {
                    dialog.show();
                }
                ((ImageView) dialogView.findViewById(R.id.cancel_ride_reason_dialog_close_image_view))
                        .setOnClickListener(new MapsFragmentClickListener(setOnMapsFragment, 4));
                return;
            }
            default: {
                SetOnMapsFragment setOnMapsFragment = this.fragment;
                SetOnMapsFragment.FACTORY factory = SetOnMapsFragment.Companion;
                Intrinsics.checkNotNullParameter(setOnMapsFragment, "this$0");
                // Does nothing if no dialog has been created yet; after that it dismisses the most
                // recently created one.
                Dialog dialog = setOnMapsFragment.alertDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
        }
    }

    public MapsFragmentClickListener(SetOnMapsFragment setOnMapsFragment, int i) {
        this.type = i;
        this.fragment = setOnMapsFragment;
    }
}
