/*
 * Checks LanguageUtil's choice of language code and locale across country codes and device
 * locales. It switches Robolectric qualifiers to change the device's language between calls.
 */
package com.Quamedex.cashify.Utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageUtilTest {

    /** LanguageUtil: country 404 gives 3 and the Indonesian locale; elsewhere the phone's language decides (in: 3, else 2) and stays. */
    @Test
    public void choosesByCountryThenPhoneLanguage() {
        Context context = RuntimeEnvironment.getApplication();
        LanguageUtil language = new LanguageUtil(context);
        // Under the default en-US qualifiers, country 510 gives 2 and the US locale.
        assertEquals(2, language.initLanguage(context, "510"));
        assertEquals(Locale.US, locale(context));

        // With the device in Indonesian, country 10010 still gives 3.
        RuntimeEnvironment.setQualifiers("in-rID");
        assertEquals(3, language.initLanguage(context, "10010"));

        RuntimeEnvironment.setQualifiers("en-rUS");
        // Country 404 gives 3 and the Indonesian locale even on an en-US device.
        assertEquals(3, language.initLanguage(context, "404"));
        assertEquals(new Locale("in", "ID"), locale(context));
    }

    private static Locale locale(Context context) {
        return context.getResources().getConfiguration().locale;
    }
}
