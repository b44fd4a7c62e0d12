/*
 * Handles clicks on the edit-profile screen. Kind 0 acts as a back button. Any other kind opens a
 * dialog that reuses the log-out dialog layout but asks the deactivate question. Its yes view gets
 * a MultiClickListener holding the dialog and the fragment, and its no view gets the app.account
 * DismissClickListener with kind 1. No dialog opens while photoSelected is true.
 */
package app.account2;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.account.DismissClickListener;
import app.account.MultiClickListener;

import com.three60.cabioclient.R;

public final class LogoutClickListener implements View.OnClickListener {

    public final int kind;
    public final EditProfileFragment fragment;

    public LogoutClickListener(EditProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                Fragment fragment = this.fragment;
                // The host activity's own back handling decides whether the screen is popped or
                // closed.
                fragment.requireActivity().onBackPressed();
                return;
            }
            default: {
                EditProfileFragment fragment = this.fragment;
                if (!fragment.photoSelected) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                    // The layout is inflated with a null root, so it is attached only through
                    // setView on the builder.
                    View dialogView = fragment.getLayoutInflater().inflate(R.layout.view_log_out_dialog, null);

                    builder.setView(dialogView);
                    View dialogTextView = dialogView.findViewById(R.id.view_log_out_dialog_text_view);
                    ((TextView) dialogTextView).setText(fragment.getResources().getText(R.string.areYouSureYouWantToDeactivate));
                    View dialogYesTextView = dialogView.findViewById(R.id.view_log_out_dialog_yes_text_view);
                    TextView yesTextView = (TextView) dialogYesTextView;
                    View noView = dialogView.findViewById(R.id.view_log_out_dialog_no_text_view);
                    TextView dialogNoTextView = (TextView) noView;
                    // The dialog is created before the listeners are set so that each listener can
                    // hold the dialog it acts on.
                    AlertDialog dialog = builder.create();
                    yesTextView.setOnClickListener(new MultiClickListener(dialog, fragment));
                    dialogNoTextView.setOnClickListener(new DismissClickListener(dialog, 1));
                    dialog.show();
                }
                return;
            }
        }
    }
}
