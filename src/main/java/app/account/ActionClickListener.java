/*
 * Turns a row or button click into a callback, with kind choosing how function and extra are cast.
 * Kind 0 hands account settings to a Function1, and kinds 1 and 2 forward a booking id or a
 * service to their adapters' listeners. Any other kind passes a wallet transaction's reference id
 * to a Function1.
 */
package app.account;

import android.view.View;

import app.activity.PersonalRideAdapter;
import app.graphql.GetMyBookingHistoryQuery;
import app.graphql.WalletData;
import app.home.fetch.RideOptionsAdapter;
import app.home.fetch.ServicesModel;
import kotlin.jvm.functions.Function1;

public final class ActionClickListener implements View.OnClickListener{

 public final Object function,extra;
 public final int kind;

 public ActionClickListener(int kind,Object function,Object extra){
  this.kind=kind;this.function=function;this.extra=extra;}
 @Override public final void onClick(View v){
  switch(kind){
   case 0:{
    Function1 callback = (Function1) function;
    AccountSettingsData data = (AccountSettingsData) extra;
    callback.invoke(data);
    return;
    }

   case 1:{
    PersonalRideAdapter adapter = (PersonalRideAdapter) function;
    GetMyBookingHistoryQuery.Booking model = (GetMyBookingHistoryQuery.Booking) extra;
    adapter.listener.onItemClick(model.getBookingId());
    return;
    }

   case 2:{
    RideOptionsAdapter adapter = (RideOptionsAdapter) function;
    ServicesModel model = (ServicesModel) extra;
    adapter.getClickListener().onServiceClick(model);
    return;
    }

   // A null eventClick skips the call, while a null transaction still fires the callback, with
   // null as its argument.
   default:{
    Function1 eventClick = (Function1) function;
    WalletData.WalletTransaction model = (WalletData.WalletTransaction) extra;
    if (eventClick != null) {
     eventClick.invoke(model != null ? model.getReferenceId() : null);
    }
    return;
   }
  }
 }
}
