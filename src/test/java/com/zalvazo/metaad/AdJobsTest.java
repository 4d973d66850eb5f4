/*
 * Runs each ad kind through its successful path against the stub SDK, which shows at once for any
 * position of 1 or more. The cached check is false before the load and true after, and the show's
 * callbacks reach Unity as the listed messages in order.
 */
package com.zalvazo.metaad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    @Before
    public void bind() {
        MetaAdBridge.bind(Robolectric.buildActivity(Activity.class).setup().get(), "demo-key");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardedVideoCompletesOnlyAfterItShowed() {
        assertFalse(MetaAdBridge.hasVideoAdCachedFinished());
        MetaAdBridge.adLoadVideoAd("1");
        assertTrue(MetaAdBridge.hasVideoAdCachedFinished());
        MetaAdBridge.adShowVideoAd();

        // For a video the stub calls onAdShow, then onAdReward, then onAdClose, which Unity hears
        // as Show, Complete and Closed after the earlier Loaded.
        assertEquals(List.of(
                "MetaAdVideoADMgr.MetaAdVideoAdLoaded()",
                "MetaAdVideoADMgr.MetaAdVideoAdShow()",
                "MetaAdVideoADMgr.MetaAdVideoAdComplete()",
                "MetaAdVideoADMgr.MetaAdVideoAdClosed()"), Logged.under("Unity"));
    }

    @Test
    public void fullScreenVideoShowsWithoutDebugLogOrToast() {
        assertFalse(MetaAdBridge.hasFullAdCachedFinished());
        MetaAdBridge.adLoadFullAd("2");
        assertTrue(MetaAdBridge.hasFullAdCachedFinished());
        MetaAdBridge.adShowFullAd();
        // Idling runs anything the show queued on the main looper, so a toast or debug log, had
        // one been posted, would be counted below.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(
                "MetaAdFullscreenMgr.MetaAdFullAdLoaded()",
                "MetaAdFullscreenMgr.MetaAdFullAdShow()",
                "MetaAdFullscreenMgr.MetaFullAdVideoAdComplete()",
                "MetaAdFullscreenMgr.MetaAdFullAdClosed()"), Logged.under("Unity"));
        // Debug is never enabled in this class, so the manager's own log tag and the toast must
        // both stay empty.
        assertTrue(Logged.under("MetaAdFullscreenMgr").isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialShowsAndCloses() {
        assertFalse(MetaAdBridge.hasInterAdCachedFinished());
        MetaAdBridge.adLoadInterAd("3");
        assertTrue(MetaAdBridge.hasInterAdCachedFinished());
        MetaAdBridge.adShowInterAd();

        // An interstitial gets only onAdShow and onAdClose from the stub, with no reward, so there
        // is no Complete message.
        assertEquals(List.of(
                "MetaAdInterstitialADMgr.MetaAdInterAdLoaded()",
                "MetaAdInterstitialADMgr.MetaAdInterAdShow()",
                "MetaAdInterstitialADMgr.MetaAdInterAdClosed()"), Logged.under("Unity"));
    }

    @Test
    public void bannerShowsAndStaysUp() {
        assertFalse(MetaAdBridge.hasBannerAdCachedFinished());
        MetaAdBridge.adLoadBannerAd("4");
        assertTrue(MetaAdBridge.hasBannerAdCachedFinished());
        MetaAdBridge.adShowBannerAd();

        // Loading a banner sends Unity nothing, and the stub never closes one, so Show is the only
        // message.
        assertEquals(List.of("MetaAdBannerADMgr.MetaAdBannerAdShow()"), Logged.under("Unity"));
    }
}
