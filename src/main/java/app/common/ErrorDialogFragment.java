/*
 * Shows a caller-supplied dialog, or a lazily built empty AlertDialog when none is set. It
 * forwards cancellation to an optional listener, and its show helper rejects a null manager before
 * delegating to the fragment's show.
 */
package app.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.internal.Preconditions;

public class ErrorDialogFragment extends DialogFragment {
    public AlertDialog alertDialog;

    public DialogInterface.OnCancelListener cancelListener;

    public Dialog dialog;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // A preset `dialog` takes priority; otherwise one AlertDialog is built from the fragment's
        // context and reused on later calls.
        Dialog it = this.dialog;
        if (it == null) {
            this.setShowsDialog(false);

            if (this.alertDialog == null) {
                Context context = this.getContext();
                Preconditions.checkNotNull(context);
                this.alertDialog = new AlertDialog.Builder(context).create();
            }
            it = this.alertDialog;
        }
      return it;
   }

   public final void showDialog(FragmentManager manager, String tag) {
      // Calling getClass throws NullPointerException on a null manager before show is reached.
      manager.getClass();
      super.show(manager, tag);
   }

   @Override
   public final void onCancel(DialogInterface dialogInterface) {
      // Cancellation is forwarded only when a listener has been set.
      DialogInterface.OnCancelListener it = this.cancelListener;
      if (it != null) {
         it.onCancel(dialogInterface);
      }
   }
}
