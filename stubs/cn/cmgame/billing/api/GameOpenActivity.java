// Stand-in for the China Mobile game billing SDK's opening (logo) screen (cn.cmgame.billing.api), which
// no registry serves: it closes at once and starts the app's activity for ACTION_GAME_START.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class GameOpenActivity extends Activity {

    public static final String ACTION_GAME_START = "cn.cmgame.billing.api.GAME_START";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(ACTION_GAME_START).setPackage(getPackageName()));
        finish();
    }
}
