// Stand-in for the ad SDK's ad callbacks: the ad service is not rebuilt. A game brings the real SDK.
package com.meta.android.mpg.cm.api;

public interface IAdCallback {

    void onAdShow();

    void onAdShowFailed(int code, String message);

    void onAdClick();

    void onAdClose();

    interface IVideoIAdCallback extends IAdCallback {

        void onAdClose(Boolean isReward);

        void onAdClickSkip();

        void onAdReward();
    }
}
