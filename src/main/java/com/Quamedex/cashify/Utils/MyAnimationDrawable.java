/*
 * Reads an animation-list XML into drawable and duration pairs, then chains main-looper Handler
 * posts. Each frame sets the image and schedules the next after its own duration, and the last one
 * schedules onComplete. Each call has its own frame list and Handler, and the class keeps no state
 * between calls.
 */
package com.Quamedex.cashify.Utils;

import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays an animation-list drawable frame by frame on an ImageView, reading the frames and their
 * durations from the XML resource itself.
 */
public class MyAnimationDrawable {

    /**
     * One item: a drawable resource id and a display time in milliseconds, each 0 when its
     * attribute is missing.
     */
    private static class Frame {
        int drawableId;
        int duration;
    }

    /**
     * Runs onStart, shows each frame for its duration, then runs onComplete after the last one.
     * Callers that want a loop start it again from onComplete.
     */
    public static void animateRawManuallyFromXML(int resourceId, final ImageView imageView,
                                                 Runnable onStart, final Runnable onComplete) {
        // Frames are parsed on the calling thread before onStart runs.
        final List<Frame> frames = loadFrames(resourceId, imageView);
        if (onStart != null) {
            onStart.run();
        }
        // With no frames onStart still runs, but onComplete never does.
        if (frames.isEmpty()) {
            return;
        }
        // The first frame is set directly on the caller's thread; every later frame and onComplete
        // run on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        showFrame(0, frames, imageView, handler, onComplete);
    }

    private static void showFrame(final int index, final List<Frame> frames, final ImageView imageView,
                                  final Handler handler, final Runnable onComplete) {
        Frame frame = frames.get(index);
        imageView.setImageResource(frame.drawableId);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example with three frames: indexes 0 and 1 schedule the next frame, and index 2
                // finds 3 < 3 false, so onComplete runs only after the last frame's full duration.
                if (index + 1 < frames.size()) {
                    showFrame(index + 1, frames, imageView, handler, onComplete);
                } else if (onComplete != null) {
                    onComplete.run();
                }
            }
        }, frame.duration);
    }

    private static List<Frame> loadFrames(int resourceId, ImageView imageView) {
        List<Frame> frames = new ArrayList<>();
        // The XML comes from the compiled resource, so drawable references are read back as
        // resource ids.
        XmlResourceParser parser = imageView.getContext().getResources().getXml(resourceId);
        try {
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Only item start tags are read; the enclosing element and its attributes, oneshot
                // included, are ignored.
                if (eventType == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    Frame frame = new Frame();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        String name = parser.getAttributeName(i);
                        if ("drawable".equals(name)) {
                            frame.drawableId = parser.getAttributeResourceValue(i, 0);
                        } else if ("duration".equals(name)) {
                            frame.duration = parser.getAttributeIntValue(i, 0);
                        }
                    }
                    // An item without a drawable is dropped; one without a duration stays with 0
                    // ms, so the next frame is posted without delay.
                    if (frame.drawableId != 0) {
                        frames.add(frame);
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            parser.close();
        }
        return frames;
    }
}
