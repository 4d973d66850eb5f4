// Stand-in for the ad SDK's init callback: the ad service is not rebuilt. A game brings the real SDK.
package com.meta.android.mpg.cm.api;

public interface InitCallback {

    void onInitSuccess();

    void onInitFailed(int code, String message);
}
