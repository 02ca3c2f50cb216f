/*
 * A holder with getters only and no setters, so its values come from parsing the offer list.
 * getClickUrl returns the raw link with its placeholder still in place.
 */
package com.Quamedex.cashify.Entry;

/**
 * One hot offer as the offers service lists it (see Utils/StringTestUtils). click_url holds a
 * "{uid}" placeholder that the caller replaces; pay is a decimal number in text.
 */
public class HotTaskBen {
    private String click_url;
    private String icon;
    private String name;
    private String pay;

    public String getClickUrl() {
        return click_url;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPay() {
        return pay;
    }
}
