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

    public static Dialog Create(Activity activity, Context context, String s, String s1, String s2, String s3)
    {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle(s);
        builder.setMessage(s1);
        builder.setCancelable(false);
        if(s2 != null && s2.length() != 0)
            builder.setPositiveButton(s2, s != null && s.length() != 0 ? ((android.content.DialogInterface.OnClickListener) (new FinishGameDialogListener())) : ((android.content.DialogInterface.OnClickListener) (new CancelDialogListener())));
        if(s3 != null && s3.length() != 0)
            builder.setNegativeButton(s3, new CancelDialogClickListener());
        builder.setOnCancelListener(new EmptyCancelListener());
        Dialog dialog = builder.create();
        dialog.setOwnerActivity(activity);
        dialog.setOnDismissListener(new EmptyDismissListener());
        return dialog;
    }
}
