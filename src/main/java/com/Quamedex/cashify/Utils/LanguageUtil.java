/*
 * Sets the app locale from a three-character country prefix and returns the language code 3 or 2,
 * which the caller stores.
 */
package com.Quamedex.cashify.Utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LanguageUtil {
    /**
     * Resolves through the application context, so the text follows that context's current
     * resource configuration.
     */
    public String getStringFromResource(int id) {
        Context ctx = context.getApplicationContext();
        return ctx.getResources().getString(id);
    }

    public Context context;

    public LanguageUtil(Context context) {
        this.context = context;
    }

    /**
     * `isFromNumber` is always false, so only the second branch runs. Prefix "404" forces locale
     * in_ID and returns 3, and a null prefix simply fails the equals check. Any other prefix
     * leaves the locale as it is and returns 3 if the current language ends in "in", otherwise 2
     * (e.g. "en" gives 2).
     */
    public int initLanguage(Context context, String Counum) {
        boolean isFromNumber = false;
        int lang;
        if (isFromNumber) {
            if ("404".equals(Counum)) {
                Configuration config = context.getResources().getConfiguration();
                config.locale = new Locale("in", "ID");
                context.getResources().updateConfiguration(config, null);
                lang = 3;
            } else {
                Configuration config = context.getResources().getConfiguration();
                config.locale = new Locale("en", "US");
                context.getResources().updateConfiguration(config, null);
                lang = 2;
            }
        } else {
            if ("404".equals(Counum)) {
                Configuration config = context.getResources().getConfiguration();
                config.locale = new Locale("in", "ID");
                context.getResources().updateConfiguration(config, null);

                lang = 3;
            } else {
                Locale locale = context.getResources().getConfiguration().locale;
                if (locale.getLanguage().endsWith("in")) {
                    lang = 3;
                } else {
                    lang = 2;
                }
            }
        }
        return lang;
    }
}
