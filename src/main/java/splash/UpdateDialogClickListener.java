/*
 * Handles the Update button of the splash screen's update dialog. It builds a VIEW intent for the
 * store details page of this app's own package, dismisses the dialog, finishes the activity and
 * then starts the intent.
 */
package splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.valsadex.ui.splash.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SplashActivity this$0 = activity;
        int i = SplashActivity.ZERO_VALUE;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intent i2 = new Intent("android.intent.action.VIEW");
		i2.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + this$0.getPackageName()));
		dialog.dismiss();
		// finish only schedules the activity's end, so startActivity on the next line still runs
		// from it.
		this$0.finish();
		this$0.startActivity(i2);
    }

    public UpdateDialogClickListener(SplashActivity activity) {
        this.activity = activity;
    }
}
