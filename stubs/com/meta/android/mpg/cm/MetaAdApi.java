// Stand-in for the ad SDK (an ad service, not rebuilt; a game brings the real one): no ad is fetched
// or played. A show before a successful init, or for a position below 1, is refused; else it shows at once.
package com.meta.android.mpg.cm;

import android.app.Application;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {

    private static final MetaAdApi INSTANCE = new MetaAdApi();

    private boolean initialised;

    public static MetaAdApi get() {
        return INSTANCE;
    }

    public void init(Application application, String appKey, InitCallback callback) {
        if (appKey == null || appKey.isEmpty()) {
            callback.onInitFailed(1001, "app key is missing");
            return;
        }
        initialised = true;
        callback.onInitSuccess();
    }

    public void showVideoAd(int position, IAdCallback.IVideoIAdCallback callback) {
        if (show(position, callback)) {
            callback.onAdReward();
            callback.onAdClose();
        }
    }

    public void showInterstitialAd(int position, IAdCallback callback) {
        if (show(position, callback)) {
            callback.onAdClose();
        }
    }

    public void showBannerAd(int position, IAdCallback callback) {
        show(position, callback);
    }

    private boolean show(int position, IAdCallback callback) {
        if (!initialised) {
            callback.onAdShowFailed(1002, "SDK is not initialised");
            return false;
        }
        if (position < 1) {
            callback.onAdShowFailed(1003, "no ad at position " + position);
            return false;
        }
        callback.onAdShow();
        return true;
    }
}
