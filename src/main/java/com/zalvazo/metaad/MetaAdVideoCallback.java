/*
 * Forwards rewarded-video events from the SDK to the Unity object "MetaAdVideoADMgr". Each event
 * is passed to MetaAdBridge.showToast and then sent as a named Unity method with an empty message;
 * failures instead carry the code and error text. MetaAdBridge.adShowVideoAd creates one for each
 * show call.
 */
package com.zalvazo.metaad;

import com.meta.android.mpg.cm.api.IAdCallback;

final class MetaAdVideoCallback implements IAdCallback.IVideoIAdCallback{

    MetaAdVideoCallback()
    {

    }

    @Override
    public void onAdShow() {
        MetaAdBridge.showToast("MetaAdVideoADMgr", "VideoAd show");
        MetaAdBridge.SendMessageToUnity("MetaAdVideoADMgr", "MetaAdVideoAdShow", "");
    }

    @Override
    public void onAdShowFailed(int code, String err) {
        MetaAdBridge.showToast("MetaAdVideoADMgr", err);
        // Code and error text are joined without a separator, e.g. 2 and "busy" give "2busy".
        MetaAdBridge.SendMessageToUnity("MetaAdVideoADMgr", "MetaAdVideoAdFailed", code+err);
    }

    @Override
    public void onAdClick() {
        MetaAdBridge.showToast("MetaAdVideoADMgr", "VideoAd clicked");
        MetaAdBridge.SendMessageToUnity("MetaAdVideoADMgr", "MetaAdVideoAdClick", "");
    }

    /**
     * Unity hears of a close only through the no-argument onAdClose below.
     */
    @Override
    public void onAdClose(Boolean isReward) {

    }

    @Override
    public void onAdClose() {
        MetaAdBridge.showToast("MetaAdVideoADMgr", "VideoAd closed");
        MetaAdBridge.SendMessageToUnity("MetaAdVideoADMgr", "MetaAdVideoAdClosed", "");
    }

    @Override
    public void onAdClickSkip() {
        MetaAdBridge.showToast("MetaAdVideoADMgr", "VideoAd Skiped");
        MetaAdBridge.SendMessageToUnity("MetaAdVideoADMgr", "MetaAdVideoAdSkiped", "");
    }

    /**
     * Unity receives only the event name here, with no reward amount or type.
     */
    @Override
    public void onAdReward() {
        MetaAdBridge.showToast("MetaAdVideoADMgr", "MetaAdVideoAdComplete");
        MetaAdBridge.SendMessageToUnity("MetaAdVideoADMgr", "MetaAdVideoAdComplete", "");
    }
}
