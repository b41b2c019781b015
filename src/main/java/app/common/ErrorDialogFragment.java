package app.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.b0_2;
import androidx.fragment.app.c_2;
import androidx.fragment.app.o_2;

import checks.Preconditions;

public class ErrorDialogFragment extends o_2 {
    public AlertDialog alertDialog;

    public DialogInterface.OnCancelListener cancelListener;

    public Dialog dialog;

    @Override
    public final Dialog Y() {
        Dialog it = this.dialog;
        if (it == null) {
            this.b0 = false;

            if (this.alertDialog == null) {
                Context context = this.j();
                Preconditions.checkNotNull(context);
                this.alertDialog = new AlertDialog.Builder(context).create();
            }
            it = this.alertDialog;
        }
      return it;
   }

   public final void showDialog(b0_2 manager, String tag) {
      this.h0 = false;
      this.i0 = true;
      manager.getClass();
      c_2 transaction = new c_2(manager);
      transaction.f(0, this, tag, 1);
      transaction.d(false);
   }

   @Override
   public final void onCancel(DialogInterface dialogInterface) {
      DialogInterface.OnCancelListener it = this.cancelListener;
      if (it != null) {
         it.onCancel(dialogInterface);
      }
   }
}
