package com.Quamedex.cashify;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout of src/main/res inflates, custom views included, under the app's theme. */
    @Test
    public void everyLayoutInflates() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        String[] names = new File("src/main/res/layout").list();
        for (String name : names) {
            int id = R.layout.class.getField(name.replace(".xml", "")).getInt(null);
            LayoutInflater.from(context).inflate(id, new FrameLayout(context), false);
        }
    }
}
