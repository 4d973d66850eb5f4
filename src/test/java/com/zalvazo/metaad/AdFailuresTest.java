/*
 * Checks the two ways a show can fail once the bridge is bound: a position the stub SDK refuses,
 * and one that is not a number. Each test loads all four ad kinds at one position, shows them,
 * then compares the exact messages logged.
 */
package com.zalvazo.metaad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdFailuresTest {

    @Before
    public void bind() {
        MetaAdBridge.bind(Robolectric.buildActivity(Activity.class).setup().get(), "demo-key");
        // Idling the main looper runs whatever bind queued there, so init has settled before any
        // test loads or shows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Loads all four kinds first, then shows all four; InitFailureTest also calls this, before any
     * bind.
     */
    static void loadAndShowEach(String position) {
        MetaAdBridge.adLoadVideoAd(position);
        MetaAdBridge.adLoadFullAd(position);
        MetaAdBridge.adLoadInterAd(position);
        MetaAdBridge.adLoadBannerAd(position);
        MetaAdBridge.adShowVideoAd();
        MetaAdBridge.adShowFullAd();
        MetaAdBridge.adShowInterAd();
        MetaAdBridge.adShowBannerAd();
    }

    @Test
    public void showRefusedBySdkTellsEachManagerCodeAndMessage() {
        loadAndShowEach("0");

        List<String> heard = Logged.under("Unity");
        // The first three lines are the video, full and interstitial Loaded messages, hence
        // subList(3); position 0 makes the stub answer 1003, which reaches Unity as code and text
        // joined with no space.
        assertEquals(List.of(
                "MetaAdVideoADMgr.MetaAdVideoAdFailed(1003no ad at position 0)",
                "MetaAdFullscreenMgr.MetaAdFullAdFailed(1003no ad at position 0)",
                "MetaAdInterstitialADMgr.MetaAdInterAdShowFail(1003no ad at position 0)",
                "MetaAdBannerADMgr.MetaAdBannerAdShowFail(1003no ad at position 0)"),
                heard.subList(3, heard.size()));
    }

    @Test
    public void positionNotANumberIsLoggedAndNothingShown() {
        loadAndShowEach("abc");

        // Loading still logs the three Loaded messages, so Unity hears exactly 3 lines and no show
        // or failure reaches it; the same SDK-tag error, naming videoPos, is expected four times.
        assertEquals(3, Logged.under("Unity").size());
        assertEquals(List.of(
                "error : videoPos = abc", "error : videoPos = abc",
                "error : videoPos = abc", "error : videoPos = abc"), Logged.under("SDK"));
    }
}
