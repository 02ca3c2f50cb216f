/*
 * Taps the main screen's row, opens the WebActivity that the tap started, and checks the URL its
 * WebView last loaded and the texts it shows. It then checks that the back arrow finishes the
 * activity.
 */
package com.Quamedex.cashify.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.Quamedex.cashify.Home.ActivityTask.WebActivity;
import com.Quamedex.cashify.Phone;
import com.Quamedex.cashify.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /** The index's "Like us" row opens the web page, which loads WEB_URL; back closes it. */
    @Test
    public void loadsWebUrl() throws Exception {
        MainActivity main = Phone.launch();
        main.findViewById(R.id.rl_liakF_task).performClick();
        // Phone.next builds the activity from the recorded intent, so the WEB_URL extra arrives
        // just as the row set it.
        WebActivity web = Phone.next(main);
        assertEquals("https://www.facebook.com/example-page/",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(Phone.texts(web.getWindow().getDecorView()).contains("Facebook"));
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
    }
}
