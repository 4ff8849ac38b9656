/*
 * Shows a screen for trying the keyboard, and keeps the soft keyboard visible while it is open.
 */
package com.rensalor.emojikeyboard;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

public class TryIt extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_it);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Set in onResume so it is applied again each time this screen comes back to the front.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
