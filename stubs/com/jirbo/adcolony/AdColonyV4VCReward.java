/*
 * Stand-in for the AdColony SDK's AdColonyV4VCReward (com.jirbo.adcolony), which no registry
 * serves. The stand-in never plays an ad, so no reward is ever handed out.
 */
package com.jirbo.adcolony;

public class AdColonyV4VCReward {

    public boolean success() {
        // In the AdColony SDK this tells whether the reward was earned; here it is fixed at false.
        return false;
    }
}
