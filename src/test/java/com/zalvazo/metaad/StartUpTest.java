/*
 * Checks that bind initialises the SDK only once and that debug mode reports success by both toast
 * and log.
 */
package com.zalvazo.metaad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void bindInitialisesOnceWithDebugToastAndLog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MetaAdBridge.enableDebug(true, true);

        MetaAdBridge.bind(activity, "demo-key");
        // An empty key on its own fails init (see InitFailureTest); since one toast and no Unity
        // failure are expected, this second bind must be ignored.
        MetaAdBridge.bind(activity, "");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("InitSuccess", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("InitSuccess"), Logged.under("MetaAdFullscreenMgr"));
        // A successful init sends Unity nothing.
        assertTrue(Logged.under("Unity").isEmpty());
    }
}
