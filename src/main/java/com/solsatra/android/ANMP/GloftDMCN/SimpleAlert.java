/*
 * Builds a non-cancelable alert dialog with optional positive and negative buttons, where the
 * positive button's listener depends on whether a title was supplied. Null or empty button labels
 * leave that button out.
 */
package com.solsatra.android.ANMP.GloftDMCN;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

// Referenced classes of package com.solsatra.android.ANMP.GloftDMCN:
//            CancelDialogClickListener, CancelDialogListener, EmptyCancelListener, EmptyDismissListener, FinishGameDialogListener

public class SimpleAlert {

    public SimpleAlert(){
    }

    public static Dialog Create(Activity activity, Context context, String title, String message, String positiveText, String negativeText)
    {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        // Example: title "Error" with positive text "OK" wires a FinishGameDialogListener, while
        // an empty or null title with the same text wires a CancelDialogListener instead.
        if(positiveText != null && positiveText.length() != 0)
            builder.setPositiveButton(positiveText, title != null && title.length() != 0 ? new FinishGameDialogListener() : new CancelDialogListener());
        if(negativeText != null && negativeText.length() != 0)
            builder.setNegativeButton(negativeText, new CancelDialogClickListener());
        builder.setOnCancelListener(new EmptyCancelListener());
        Dialog dialog = builder.create();
        // The owner activity is set before the dismiss listener so the returned dialog is fully
        // configured; the caller still has to show it.
        dialog.setOwnerActivity(activity);
        dialog.setOnDismissListener(new EmptyDismissListener());
        return dialog;
    }
}
