/*
 * Runs no assertions: it passes unless a call throws, and the printed log lines and cached flags
 * are its only output.
 */
package com.zalvazo.metaad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part, under Robolectric: binds the bridge to an Activity, then loads, checks and
 * shows each kind of ad, printing every log line, the messages the game hears among them (I/Unity).
 * Run: mvn -B test -Dtest=UnityExample [-DappKey=...] [-DvideoPos=...] [-DfullPos=...]
 * [-DinterPos=...] [-DbannerPos=...]
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void run() {
        // Makes Robolectric echo every log line to standard output as it is written, so Unity's
        // messages appear among the printed flags.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MetaAdBridge.enableDebug(true, true);
        // Any -DappKey replaces demo-key; an empty one makes the stub fail init, as in
        // InitFailureTest.
        MetaAdBridge.bind(activity, System.getProperty("appKey", "demo-key"));
        idle();

        // The default positions 1 to 4 all show in the stub; a position below 1 is refused with
        // code 1003, and one that is not a number is logged under SDK instead.
        MetaAdBridge.adLoadVideoAd(System.getProperty("videoPos", "1"));
        System.out.println("hasVideoAdCachedFinished: " + MetaAdBridge.hasVideoAdCachedFinished());
        MetaAdBridge.adShowVideoAd();
        idle();

        MetaAdBridge.adLoadFullAd(System.getProperty("fullPos", "2"));
        System.out.println("hasFullAdCachedFinished: " + MetaAdBridge.hasFullAdCachedFinished());
        MetaAdBridge.adShowFullAd();
        idle();

        MetaAdBridge.adLoadInterAd(System.getProperty("interPos", "3"));
        System.out.println("hasInterAdCachedFinished: " + MetaAdBridge.hasInterAdCachedFinished());
        MetaAdBridge.adShowInterAd();
        idle();

        MetaAdBridge.adLoadBannerAd(System.getProperty("bannerPos", "4"));
        System.out.println("hasBannerAdCachedFinished: " + MetaAdBridge.hasBannerAdCachedFinished());
        MetaAdBridge.adShowBannerAd();
        idle();
    }

    /**
     * Runs everything queued on the main looper, so each step's callbacks are printed before the
     * next ad starts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
