/*
 * Opens one page in an in-app WebView. Page history is not used for going back: the back key, the
 * back icon and the top bar all end the activity rather than stepping back in the WebView.
 */
package com.Quamedex.cashify.Home.ActivityTask;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Quamedex.cashify.R;
import com.Quamedex.cashify.Utils.StatusBarCompat;

/**
 * Shows the page of the "WEB_URL" extra. The "Optins" extra names the page's kind
 * ("NewsList" or "facebook"), which picks the title; without it the app name is shown.
 */
public class WebActivity extends Activity {
    String TAG = "WebActivity";
    RelativeLayout ll_top;
    ImageView iv_back;
    TextView tv_title;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        initState();
        initView();
    }

    private void initState() {
        StatusBarCompat statusBarCompat = new StatusBarCompat();
        statusBarCompat.compat(this);
    }

    public void initView() {
        ll_top = findViewById(R.id.ll_top);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webview);

        // Either extra may be absent. equals is called on the constants, so a null optins just
        // picks the app name as the title.
        String url = getIntent().getStringExtra("WEB_URL");
        String optins = getIntent().getStringExtra("Optins");
        Log.i(TAG, optins + "----------" + url);
        if ("NewsList".equals(optins)) {
            tv_title.setText(R.string.web_title_news);
        } else if ("facebook".equals(optins)) {
            tv_title.setText(R.string.web_title_facebook);
        } else {
            tv_title.setText(R.string.app_name);
        }

        // Links open inside this WebView instead of handing them to a browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // JavaScript and the client are set before loadUrl, so they apply to the first page as
        // well.
        webView.loadUrl(url);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
