/*
 * Stand-in for the AdColony SDK's AdColonyV4VCAd (com.jirbo.adcolony), which no registry serves:
 * a rewarded video that is never ready; show() does nothing.
 */
package com.jirbo.adcolony;

public class AdColonyV4VCAd {

    public AdColonyV4VCAd(String zoneId) {
    }

    public boolean isReady() {
        // The AdColony SDK's isReady turns true once an ad for the zone has loaded; here it is
        // fixed at false.
        return false;
    }

    public void show() {
    }
}
