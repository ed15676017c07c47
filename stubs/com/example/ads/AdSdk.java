package com.example.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad network's SDK, which no registry serves: it shows no ad and only logs what
 * it was asked for, under tag AdSdk.
 */
public class AdSdk {
    private static final String TAG = "AdSdk";

    public static void showNative(Activity activity) {
        Log.i(TAG, "showNative for " + activity.getClass().getSimpleName());
    }

    public static void showInterstitial(Activity activity) {
        Log.i(TAG, "showInterstitial for " + activity.getClass().getSimpleName());
    }

    public static void showMoreGames(Activity activity) {
        Log.i(TAG, "showMoreGames for " + activity.getClass().getSimpleName());
    }
}
