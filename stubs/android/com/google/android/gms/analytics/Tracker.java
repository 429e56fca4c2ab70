// Stand-in for Google Analytics' Tracker (not served here): sends each hit to the log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final String mTrackingId;
    private String mScreenName;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> params) {
        Log.i("GoogleAnalytics", "hit for " + mTrackingId + ", screen " + mScreenName + ": " + params);
    }
}
