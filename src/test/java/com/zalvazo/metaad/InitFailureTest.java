/*
 * Checks the bridge before and after a failed init. With no bind yet, loads still report Loaded
 * for video, full and interstitial while every show stays silent; binding with an empty app key
 * then reports the init failure to all four managers.
 */
package com.zalvazo.metaad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitFailureTest {

    @Test
    public void showsBeforeBindDoNothingAndAnEmptyAppKeyFailsEachManager() {
        AdFailuresTest.loadAndShowEach("1");
        List<String> loaded = List.of(
                "MetaAdVideoADMgr.MetaAdVideoAdLoaded()",
                "MetaAdFullscreenMgr.MetaAdFullAdLoaded()",
                "MetaAdInterstitialADMgr.MetaAdInterAdLoaded()");
        assertEquals(loaded, Logged.under("Unity"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MetaAdBridge.bind(activity, "");
        shadowOf(Looper.getMainLooper()).idle();

        // The stub fails an empty key with 1001 and "app key is missing"; each manager gets its
        // own InitResult method, with code and text joined with no space.
        String failure = "(SDK initialize onFailed,error msg = 1001app key is missing)";
        assertEquals(List.of(
                loaded.get(0), loaded.get(1), loaded.get(2),
                "MetaAdVideoADMgr.MetaAdInitResult" + failure,
                "MetaAdFullscreenMgr.MetaFullAdInitResult" + failure,
                "MetaAdInterstitialADMgr.MetaInterAdInitResult" + failure,
                "MetaAdBannerADMgr.MetaBannerAdInitResult" + failure), Logged.under("Unity"));
    }
}
