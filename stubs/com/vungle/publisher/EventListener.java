/*
 * Stand-in for the Vungle SDK's EventListener (com.vungle.publisher), which no registry serves.
 * The stand-in never plays an ad, so it is never called.
 */
package com.vungle.publisher;

public interface EventListener {
    void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

    void onAdEnd(boolean wasCallToActionClicked);

    void onAdStart();

    void onAdUnavailable(String reason);

    void onAdPlayableChanged(boolean isAdPlayable);
}
