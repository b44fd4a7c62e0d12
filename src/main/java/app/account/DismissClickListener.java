/*
 * Closes the AlertDialog it holds when the view is clicked; kind is stored, but both switch
 * branches dismiss the same dialog.
 */
package app.account;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener{

 public final AlertDialog d;
 public final int kind;

 public DismissClickListener(AlertDialog d,int kind){this.kind=kind;this.d=d;}
 @Override public final void onClick(View v){
  switch(kind){
   case 0:{
    Dialog dialog = d;
    dialog.dismiss();
    return;
    }
   default:{
    Dialog dialog = d;
    dialog.dismiss();
    return;
   }
  }
 }
}
