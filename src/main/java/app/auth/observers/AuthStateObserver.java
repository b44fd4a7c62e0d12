/*
 * Observes Result values and reacts by kind. Kind 0 shows a toast with the cause of a failure.
 * Every other kind handles OTP confirmation. A success stores the user's profile fields,
 * identifier and tokens in the fragment's SharedPreferences, then calls savePhoneToken on the
 * login view model. A failure resets the PIN field, then either sends an unregistered user to the
 * fragment's listener or toasts the cause, and hides the progress bar, which Empty shows. The
 * fragment's sharedPreferences and listener must be set before the matching result arrives, or the
 * observer throws.
 */
package app.auth.observers;

import android.content.SharedPreferences;
import android.text.Editable;
import android.util.Log;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.graphql.ConfirmOtpQuery;
import app.map.Result;
import com.apollographql.apollo3.api.ApolloResponse;
import com.chaos.view.PinView;

import kotlin.jvm.internal.Intrinsics;

public final class AuthStateObserver implements Observer{

 public final OtpFragment fragment;
 public final int kind;

 public AuthStateObserver(OtpFragment fragment,int kind){this.kind=kind;this.fragment=fragment;}
 @Override public final void onChanged(Object resultData){
  switch(kind){
   case 0:{
    Fragment otpFragment = fragment;
    Result resource = (Result) resultData;
    Log.i("woeiwoepwew", resource + " " + resource);
    if (!(resource instanceof Result.Success)) {
     if (resource instanceof Result.Failure) {
      // Toast duration 0 is Toast.LENGTH_SHORT.
      Toast.makeText(otpFragment.requireContext(), ((Result.Failure) resource).cause, 0).show();
     }
     else if(!(resource instanceof Result.Empty)&&resource instanceof Result.Loading){
      session.SessionUtils.handleUnauthorized(otpFragment.requireActivity());
     }
    }
    return;
    }

   default:{
    OtpFragment this$0 = fragment;
    Result it = (Result) resultData;
    if(it instanceof Result.Success){
     Result.Success success = (Result.Success) it;
     ApolloResponse response = (ApolloResponse) success.data;
     ConfirmOtpQuery.ClientConfirmOtp clientConfirmOtp = null;
     // A missing response or missing data leaves clientConfirmOtp null, and such a success is
     // dropped without saving anything.
     if (response != null && ((ConfirmOtpQuery.ConfirmOtpData) response.data) != null) {
      clientConfirmOtp = ((ConfirmOtpQuery.ConfirmOtpData) response.data).getClientConfirmOtp();
     }
     if (clientConfirmOtp != null) {
      SharedPreferences sharedPreferences = this$0.sharedPreferences;
      if (sharedPreferences != null) {
       SharedPreferences.Editor edit = sharedPreferences.edit();
       ConfirmOtpQuery.ConfirmOtpData data = (ConfirmOtpQuery.ConfirmOtpData) response.data;
       // When me is null, null is put for the four profile keys, which Editor.putString treats as
       // removing each key, so earlier profile values do not survive.
       edit.putString("phone", (data == null || data.getClientConfirmOtp() == null || data.getClientConfirmOtp().getMe() == null) ? null : data.getClientConfirmOtp().getMe().getPhone());
       edit.putString("name", (data == null || data.getClientConfirmOtp() == null || data.getClientConfirmOtp().getMe() == null) ? null : data.getClientConfirmOtp().getMe().getName());
       edit.putString("email", (data == null || data.getClientConfirmOtp() == null || data.getClientConfirmOtp().getMe() == null) ? null : data.getClientConfirmOtp().getMe().getEmail());
       edit.putString("gender", (data == null || data.getClientConfirmOtp() == null || data.getClientConfirmOtp().getMe() == null) ? null : data.getClientConfirmOtp().getMe().getGender());
       edit.putString("identifier", (data == null || data.getClientConfirmOtp() == null) ? null : data.getClientConfirmOtp().getIdentifier());
       edit.putString("access_token", (data == null || data.getClientConfirmOtp() == null) ? null : data.getClientConfirmOtp().getAccessToken());
       edit.putString("refresh_token", (data == null || data.getClientConfirmOtp() == null) ? null : data.getClientConfirmOtp().getRefreshToken());
       // apply updates the in-memory preferences at once and writes to disk in the background, so
       // reads made right after this line already see the new values.
       edit.apply();
       // Next: the system state version (GetSystemStateVersion), then the state and the push token.
       this$0.getLoginViewModel().savePhoneToken();
       return;
      }
      // A null sharedPreferences is reported as an uninitialized property.
      Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
      throw null;
     }
     return;
    } else if (it instanceof Result.Failure) {
     // On failure the PIN is cleared and refocused, and the keyboard is reopened so the user can
     // retype the code at once.
     Editable text = ((PinView) this$0.getBinding().fragmentOptCodeView).getText();
     if (text != null) {
      text.clear();
     }
     ((PinView) this$0.getBinding().fragmentOptCodeView).requestFocus();
     PinView pinView = ((PinView) this$0.getBinding().fragmentOptCodeView);
     app.util.Keyboard.showKeyboard(this$0.requireActivity(), pinView);
     Result.Failure f2 = (Result.Failure) it;
     // Only this exact message counts as an unregistered user; any other cause, including
     // different wording or case, is shown as a toast.
     if (Intrinsics.areEqual(f2.cause, "You are not registered.")) {
      String str11 = this$0.phoneNumber;
      // Without a stored phone number nothing is forwarded, yet the progress bar is still hidden
      // below.
      if (str11 != null) {
       OtpFragment.OtpListener otpListener = this$0.listener;
       if (otpListener == null) {
        Intrinsics.throwUninitializedPropertyAccessException("listener");
        throw null;
       }
       String otpCode = this$0.otpCode;
       // A null otpCode throws here instead of reaching the listener.
       Intrinsics.checkNotNull(otpCode);
       otpListener.onUserNotRegistered(str11, otpCode);
      }
     } else {
      Toast.makeText(this$0.requireContext(), f2.cause, 0).show();
     }
     ((ConstraintLayout) this$0.getBinding().progressBar.root).setVisibility(8);
     return;
    } else if (it instanceof Result.Empty) {
     ((ConstraintLayout) this$0.getBinding().progressBar.root).setVisibility(0);
     return;
    } else if (!(it instanceof Result.Loading)) {
     return;
    } else {
     session.SessionUtils.handleUnauthorized(this$0.requireActivity());
     return;
    }
   }
  }
 }
}
