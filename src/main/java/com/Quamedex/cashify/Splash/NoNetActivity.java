/*
 * Offline screen shown when the splash cannot log in. Tapping the layout opens MSplashActivity
 * again and finishes this activity, so login is retried from a fresh splash. initState applies the
 * status-bar adjustment from StatusBarCompat.
 */
package com.Quamedex.cashify.Splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.StatusBarCompat;

public class NoNetActivity extends Activity {
    LinearLayout ll_no_net;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_net);
        initState();
        ll_no_net = findViewById(R.id.ll_no_net);
        ll_no_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NoNetActivity.this, MSplashActivity.class);
                startActivity(intent);
                NoNetActivity.this.finish();
            }
        });
    }
    private void initState() {
        StatusBarCompat statusBarCompat = new StatusBarCompat();
        statusBarCompat.compat(this);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
