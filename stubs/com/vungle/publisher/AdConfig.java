/*
 * Stand-in for the Vungle SDK's AdConfig (com.vungle.publisher), which no registry serves. No ad
 * ever plays, so the settings are not kept.
 */
package com.vungle.publisher;

public class AdConfig {

    public void setIncentivized(boolean incentivized) {
    }

    public void setIncentivizedUserId(String incentivizedUserId) {
    }
}
