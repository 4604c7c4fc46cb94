// Stand-in for the Unicom SMS payment SDK's screen (com.linktech.linksmspayment), which no registry
// serves: it bills nothing. It answers "result" 1 with an "errorstr" unless a test calls setPaid(true).
package com.linktech.linksmspayment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LinkSMSMainActivity extends Activity {

    private static boolean paid = false;

    /** For tests only: whether later payments are paid. */
    public static void setPaid(boolean p) {
        paid = p;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        boolean ok = paid && extras != null && extras.getCharSequence("softcode") != null;
        Intent data = new Intent().putExtra("result", ok ? 0 : 1);
        if (!ok) {
            data.putExtra("errorstr", "payment failed");
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
