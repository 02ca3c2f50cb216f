/*
 * Stand-in for the AdColony SDK's AdColonyV4VCListener (com.jirbo.adcolony), which no registry
 * serves. The stand-in never plays an ad, so it is never called.
 */
package com.jirbo.adcolony;

public interface AdColonyV4VCListener {
    void onAdColonyV4VCReward(AdColonyV4VCReward reward);
}
