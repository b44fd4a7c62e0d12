/*
 * Serves as one click listener for many screens: kind picks a branch, and target and extra are
 * cast to that branch's types, so a mismatched pair throws ClassCastException only on click, not
 * at construction. Most branches forward a model to an adapter's listener or a callback, while
 * others delete the messaging token, deactivate an account, save an emergency contact or route a
 * back press. Kinds 0 to 10 have their own branches, and every other value, negatives included,
 * falls to the location-search branch.
 */
package app.account;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.account2.EditProfileFragment;
import app.addbalance.PaymentGatewayAdapter;
import app.booking.model.PaymentGatewaysModel;
import app.booking.model.SavedLocationModel;
import app.valnonix.PartnersSeeAllAdapter;
import app.valnonix.SocialMediaAdapter;
import app.graphql.GetValnoNixQuery;
import app.graphql.ShowFeaturedPartnerQuery;
import app.location.LocationSearchAdapter;
import app.location2.SavedLocationAdapter;
import app.maps.RideBackPressCallback;
import privavan.PromoAdapter;
import privavan.PrivaVanData;
import com.google.firebase.messaging.FirebaseMessaging;
import com.valsadex.entity.ContactData;
import com.valsadex.ui.account.AccountFragment;
import com.valsadex.ui.account.emergencyContact.EmergencyContactFragment;
import com.valsadex.ui.maps.SetOnMapsFragment;
import kotlin.jvm.functions.Function1;
import listeners.AccountTaskListener;
import ui.emergencycontact.EmergencyContactAdapter;
import ui.gender.PreferredGender;

public final class MultiClickListener implements View.OnClickListener{

 public final Object target,extra;
 public final int kind;

 public MultiClickListener(int kind,Object target,Object extra){
  this.kind=kind;this.target=target;this.extra=extra;}

 /**
  * Fixes kind at 1, the branch that casts extra to AlertDialog and target to EditProfileFragment.
  */
 public MultiClickListener(AlertDialog extra,EditProfileFragment target){
  this.kind=1;this.extra=extra;this.target=target;}

 @Override public final void onClick(View v){
  switch(kind){
   case 0:{
    AccountFragment accountfragment = (AccountFragment) target;
    AlertDialog dialog=(AlertDialog) extra;
    // Asks Firebase to delete this device's messaging token and passes the fragment and dialog to
    // AccountTaskListener, which addOnCompleteListener calls when the task finishes, whether it
    // succeeded or failed.
    FirebaseMessaging.getInstance().deleteToken().addOnCompleteListener(new AccountTaskListener(accountfragment,dialog));
    return;
    }

   case 1:{
    AlertDialog dialog=(AlertDialog) extra;
    EditProfileFragment this$0 = (EditProfileFragment) target;
    // The dialog is closed before deactivation is requested, so it is gone whatever the request
    // does.
    dialog.dismiss();
    AccountViewModel accountviewmodel = this$0.getAccountViewModel();
    // runs the deactivation in the view model's scope
    accountviewmodel.deactivateAccount();
    return;
    }

   case 2:{
    EmergencyContactFragment this$0 = (EmergencyContactFragment) target;
    ContactData contact = (ContactData) extra;
    CharSequence text = ((EditText)this$0.getDialogBinding().relationEditText).getText();
    // Checks run in order: relation, full name, phone, then phone format. The first failing check
    // drops to the toast at the end, so a filled form with an invalid phone number saves nothing.
    if (text.length()>0) {
     text = ((EditText)this$0.getDialogBinding().fullNameEditText).getText();
     if (text.length()>0) {
      text = ((EditText)this$0.getDialogBinding().phoneNumberEditText).getText();
      if (text.length()>0) {
       String phone = ((EditText)this$0.getDialogBinding().phoneNumberEditText).getText().toString();
       if (util.Validation.isValidPhoneNumber(phone)) {
        // A non-clickable save button no longer receives clicks, so further taps cannot send the
        // contact again through this branch.
        this$0.getDialogBinding().saveButton.setClickable(false);
        AccountViewModel accountviewmodel = this$0.getAccountViewModel();
        String obj = ((EditText)this$0.getDialogBinding().fullNameEditText).getText().toString();
        String obj2 = ((EditText)this$0.getDialogBinding().phoneNumberEditText).getText().toString();
        String obj3 = ((EditText)this$0.getDialogBinding().relationEditText).getText().toString();
        // A contact with no id, or no contact at all, is saved with an empty id string.
        String str = contact != null ? contact.id : null;
        if (str == null) {
         str = "";
        }
        accountviewmodel.saveEmergencyContact(obj, obj2, obj3, str);
        return;
        }
       }
      }
     }
    Toast.makeText(this$0.requireContext(),"Please enter valid details..",Toast.LENGTH_SHORT).show();
    return;
    }

   case 3:{
    EmergencyContactAdapter this$0 = (EmergencyContactAdapter) target;
    ContactData model = (ContactData) extra;
    this$0.onContactClick.invoke(model);
    return;
    }

   case 4:{
    Function1 function = (Function1) target;
    PreferredGender gender = (PreferredGender) extra;
    // A null callback makes the click do nothing.
    if (function != null) {
     function.invoke(gender.value);
    }
    return;
    }

   case 5:{
    SavedLocationAdapter this$0 = (SavedLocationAdapter) target;
    SavedLocationModel model = (SavedLocationModel) extra;
    this$0.getListener().onLocationClick(model);
    return;
    }

   case 6:{
    GetValnoNixQuery.Partner partner = (GetValnoNixQuery.Partner) target;
    PartnersSeeAllAdapter this$0 = (PartnersSeeAllAdapter) extra;
    // Both a null partner and a partner with a null id skip the listener, so the listener only
    // ever gets a non-null id.
    if ((partner != null ? partner.id : null) != null) {
     this$0.listener.onPartnerClick(partner.id);
    }
    return;
    }

   case 7:{
    ShowFeaturedPartnerQuery.Social model = (ShowFeaturedPartnerQuery.Social) extra;
    SocialMediaAdapter this$0 = (SocialMediaAdapter ) target;
    this$0.listener.onSocialClick(model);
    return;
    }

   case 8:{
    RideBackPressCallback runnable = (RideBackPressCallback) extra;
    SetOnMapsFragment setOnMapsFragment = (SetOnMapsFragment) target;
    // The back press is forwarded only while the fragment's destroyed flag is false; otherwise the
    // click is ignored.
    if (!setOnMapsFragment.isDestroyedFlag) {
     runnable.handleOnBackPressed();
     return;
    }
    return;
    }

   case 9:{
    PrivaVanData item = (PrivaVanData) extra;
    PromoAdapter.PromoViewHolder holder = (PromoAdapter.PromoViewHolder) target;
    holder.onPromoSelected.invoke(item);
    return;
    }

   case 10:{
    PaymentGatewayAdapter adapter = (PaymentGatewayAdapter) target;
    PaymentGatewaysModel model = (PaymentGatewaysModel) extra;
    adapter.listener.onGatewayClick(model);
    return;
    }

   default:{
    LocationSearchAdapter this$0 = (LocationSearchAdapter) target;
    SavedLocationModel model = (SavedLocationModel) extra;
    this$0.getListener().onLocationSelected(model);
    return;
    }
  }
 }
}
