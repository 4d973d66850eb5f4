/*
 * Bridges a Unity game to the MetaAdApi ad SDK through static methods. enableDebug sets the
 * logging and toast flags, and bind initializes the SDK once on the main thread and records the
 * Activity. The adLoad methods only store a placement string for each ad kind, and the adShow
 * methods parse that string to an int and ask the SDK to show the ad. SDK events flow back to
 * Unity through UnitySendMessage, each addressed to one of four receiver object names by ad kind.
 * bind's posted Runnable must have run before any adShow method does anything, since each one
 * returns early while the Activity is null.
 */
package com.zalvazo.metaad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;
import com.unity3d.player.UnityPlayer;

public class MetaAdBridge {

    /**
     * Names of the Unity GameObjects that receive callbacks; UnitySendMessage addresses receivers
     * by name, so these must match objects in the Unity scene.
     */
    private static final String METAAD_VIDEO_ADMGR	 					= "MetaAdVideoADMgr";
    private static final String METAAD_FULLSCREEN_ADMGR 				= "MetaAdFullscreenMgr";
    private static final String METAAD_INTERSTITIAL_ADMGR 				= "MetaAdInterstitialADMgr";
    private static final String METAAD_BANNER_ADMGR 					= "MetaAdBannerADMgr";

    /**
     * Set only inside bind's posted Runnable, so it stays null until the main looper runs it;
     * every adShow method and showToast check it.
     */
    private static Activity sCurrentActivity = null;
    /**
     * Bound to the main looper so SDK init and Toasts run on the UI thread, whatever thread Unity
     * calls from.
     */
    private static Handler  sMainHandler = new Handler(Looper.getMainLooper());
    private static boolean  bIsDebug = false;
    private static boolean  bIsShowToast = false;
    /**
     * Set synchronously before the init is posted, so a second bind call returns at once even if
     * the first init has not run yet or failed.
     */
    private static boolean  bHasInit = false;
    /**
     * Placement ids are kept as strings; an empty string means no load call has stored one, and
     * the hasXCachedFinished checks test exactly that.
     */
    private static String 	sVideoPos = "";
    private static String 	sFullPos = "";
    private static String 	sInterPos = "";
    private static String 	sBannerPos = "";

    /**
     * bDebug turns on Log.i output and bShowToast turns on on-screen Toasts for every showToast
     * call; both start off.
     */
    public static void enableDebug(boolean bDebug, boolean bShowToast)
    {
        bIsDebug = bDebug;
        bIsShowToast = bShowToast;
    }

    /**
     * Runs once per process: later calls are ignored even with another Activity or appKey, and
     * nothing shown resets bHasInit.
     */
    public static void bind( final Activity activity, final String appKey)
    {
        if (bHasInit) {
            return;
        }

        bHasInit = true;
        sMainHandler.post(new Runnable() {
            public void run() {
                sCurrentActivity = activity;
                // Initializes with the Application as context; success only produces a debug
                // message, and no Unity message is sent for it.
                MetaAdApi.get().init(sCurrentActivity.getApplication(), appKey, new InitCallback() {
                    @Override
                    public void onInitSuccess() {
                        showToast(METAAD_FULLSCREEN_ADMGR, "InitSuccess");
                    }

                    @Override
                    public void onInitFailed(int code, String message) {
                        // On failure each receiver gets its own init-result method, with code and
                        // message joined without a separator, e.g. code 3 and "timeout" give
                        // "...error msg = 3timeout".
                        SendMessageToUnity(METAAD_VIDEO_ADMGR, 		"MetaAdInitResult", 		"SDK initialize onFailed,error msg = "+code+message);
                        SendMessageToUnity(METAAD_FULLSCREEN_ADMGR, "MetaFullAdInitResult", 	"SDK initialize onFailed,error msg = "+code+message);
                        SendMessageToUnity(METAAD_INTERSTITIAL_ADMGR, "MetaInterAdInitResult", 	"SDK initialize onFailed,error msg = "+code+message);
                        SendMessageToUnity(METAAD_BANNER_ADMGR, 	"MetaBannerAdInitResult",	"SDK initialize onFailed,error msg = "+code+message);
                    }
                });
            }
        });
    }


    /**
     * Stores the placement and reports it as loaded to Unity at once; no SDK call is made, so the
     * message says nothing about whether an ad is ready.
     */
    public static void adLoadVideoAd(String videoPos)
    {
        sVideoPos = videoPos;
        SendMessageToUnity(METAAD_VIDEO_ADMGR, "MetaAdVideoAdLoaded", "");
    }

    public static void adLoadFullAd(String fullPos)
    {
        sFullPos = fullPos;
        SendMessageToUnity(METAAD_FULLSCREEN_ADMGR, "MetaAdFullAdLoaded", "");
    }

    public static void adLoadInterAd(String interPos)
    {
        sInterPos = interPos;
        SendMessageToUnity(METAAD_INTERSTITIAL_ADMGR, "MetaAdInterAdLoaded", "");
    }

    /**
     * Unlike the other load methods, this sends no Unity message.
     */
    public static void adLoadBannerAd(String bannerPos)
    {
        sBannerPos = bannerPos;
    }

    public static void adShowVideoAd()
    {
        if (sCurrentActivity == null) {
            return;
        }

        // A null or empty placement means nothing was loaded, so the call returns without telling
        // Unity.
        if (sVideoPos == null || sVideoPos.length() <= 0) {
            return ;
        }

        // The placement must parse as a decimal int, e.g. "1001" gives 1001; text like "abc" is
        // logged and the call returns without notifying Unity.
        int videoPosId;
        try {
            videoPosId = Integer.parseInt(sVideoPos);
        } catch (NumberFormatException e) {
            Log.e("SDK", "error : videoPos = " + sVideoPos);
            return ;
        }

        // A new callback object for each show routes the SDK's video events to the video receiver.
        MetaAdApi.get().showVideoAd(videoPosId, new MetaAdVideoCallback());
    }

    public static void adShowFullAd()
    {
        if (sCurrentActivity == null) {
            return;
        }

        if (sFullPos == null || sFullPos.length() <= 0) {
            return ;
        }

        int fullPosId;
        try {
            fullPosId = Integer.parseInt(sFullPos);
        } catch (NumberFormatException e) {
            Log.e("SDK", "error : videoPos = " + sFullPos);
            return ;
        }

        // Full-screen ads use the SDK's video-ad call with their own placement and send events to
        // the fullscreen receiver instead.
        MetaAdApi.get().showVideoAd(fullPosId, new IAdCallback.IVideoIAdCallback() {

            @Override
            public void onAdShow() {
                showToast(METAAD_FULLSCREEN_ADMGR, "FullAd show");
                SendMessageToUnity(METAAD_FULLSCREEN_ADMGR, "MetaAdFullAdShow", "");
            }

            @Override
            public void onAdShowFailed(int code, String err) {
                showToast(METAAD_FULLSCREEN_ADMGR, err);
                SendMessageToUnity(METAAD_FULLSCREEN_ADMGR, "MetaAdFullAdFailed", code+err);
            }

            @Override
            public void onAdClick() {
                showToast(METAAD_FULLSCREEN_ADMGR, "VideoAd clicked");
                SendMessageToUnity(METAAD_FULLSCREEN_ADMGR, "MetaAdFullAdClick", "");
            }

            // Unity hears of a close only through the no-argument onAdClose below.
            @Override
            public void onAdClose(Boolean isReward) {

            }

            @Override
            public void onAdClose() {
                showToast(METAAD_FULLSCREEN_ADMGR, "VideoAd closed");
                SendMessageToUnity(METAAD_FULLSCREEN_ADMGR, "MetaAdFullAdClosed", "");
            }

            @Override
            public void onAdClickSkip() {
                showToast(METAAD_FULLSCREEN_ADMGR, "FullAd skiped");
                SendMessageToUnity(METAAD_FULLSCREEN_ADMGR, "MetaAdFullAdSkip", "");
            }

            @Override
            public void onAdReward() {
                showToast(METAAD_FULLSCREEN_ADMGR, "MetaFull VideoAdComplete");
                SendMessageToUnity(METAAD_FULLSCREEN_ADMGR, "MetaFullAdVideoAdComplete", "");
            }
        });
    }



    public static void adShowInterAd()
    {
        if (sCurrentActivity == null) {
            return;
        }

        // There is no emptiness check here: a null or empty sInterPos makes parseInt throw
        // NumberFormatException, which is caught and logged, so the call returns without showing.
        int interPosId;
        try {
            interPosId = Integer.parseInt(sInterPos);
        } catch (NumberFormatException e) {
            Log.e("SDK", "error : videoPos = " + sInterPos);
            return ;
        }

        // Interstitials use the plain IAdCallback, which has no skip or reward events.
        MetaAdApi.get().showInterstitialAd(interPosId, new IAdCallback() {

            @Override
            public void onAdShow() {
                showToast(METAAD_INTERSTITIAL_ADMGR, "InterAd show");
                SendMessageToUnity(METAAD_INTERSTITIAL_ADMGR, "MetaAdInterAdShow", "");
            }

            @Override
            public void onAdShowFailed(int code, String err) {
                showToast(METAAD_INTERSTITIAL_ADMGR, "InterAd ShowFailed"+code+err);
                // Code and error text are joined directly, e.g. 5 and "no fill" give "5no fill".
                SendMessageToUnity(METAAD_INTERSTITIAL_ADMGR, "MetaAdInterAdShowFail", ""+code+err);
            }

            @Override
            public void onAdClick() {
                showToast(METAAD_INTERSTITIAL_ADMGR, "InterAd clicked");
                SendMessageToUnity(METAAD_INTERSTITIAL_ADMGR, "MetaAdInterAdClick", "");
            }

            @Override
            public void onAdClose() {
                showToast(METAAD_INTERSTITIAL_ADMGR, "InterAd closed");
                SendMessageToUnity(METAAD_INTERSTITIAL_ADMGR, "MetaAdInterAdClosed", "");
            }
        });
    }


    public static void adShowBannerAd()
    {
        if (sCurrentActivity == null) {
            return;
        }

        int bannerPosId;
        try {
            bannerPosId = Integer.parseInt(sBannerPos);
        } catch (NumberFormatException e) {
            Log.e("SDK", "error : videoPos = " + sBannerPos);
            return ;
        }

        // Banner events go to the banner receiver; the same parse-or-return rule as for
        // interstitials applies.
        MetaAdApi.get().showBannerAd(bannerPosId, new IAdCallback() {

            @Override
            public void onAdShow() {
                showToast(METAAD_BANNER_ADMGR, "BannerAd show");
                SendMessageToUnity(METAAD_BANNER_ADMGR, "MetaAdBannerAdShow", "");
            }

            @Override
            public void onAdShowFailed(int code, String err) {
                showToast(METAAD_BANNER_ADMGR, "BannerAd ShowFailed"+code+err);
                SendMessageToUnity(METAAD_BANNER_ADMGR, "MetaAdBannerAdShowFail", ""+code+err);
            }

            @Override
            public void onAdClick() {
                showToast(METAAD_BANNER_ADMGR, "BannerAd clicked");
                SendMessageToUnity(METAAD_BANNER_ADMGR, "MetaAdBannerAdClick", "");
            }

            @Override
            public void onAdClose() {
                showToast(METAAD_BANNER_ADMGR, "BannerAd closed");
                SendMessageToUnity(METAAD_BANNER_ADMGR, "MetaAdBannerAdClosed", "");
            }
        });

    }


    /**
     * True as soon as a non-empty placement is stored; the SDK is never asked whether an ad is
     * actually cached.
     */
    public static boolean hasVideoAdCachedFinished()
    {
        if (sVideoPos != null && sVideoPos.length() > 0)
        {
            return true;
        }
        return false;
    }

    public static boolean hasFullAdCachedFinished()
    {
        if (sFullPos != null && sFullPos.length() > 0)
        {
            return true;
        }
        return false;
    }


    public static boolean hasInterAdCachedFinished()
    {
        if (sInterPos != null && sInterPos.length() > 0)
        {
            return true;
        }
        return false;
    }


    public static boolean hasBannerAdCachedFinished()
    {
        if (sBannerPos != null && sBannerPos.length() > 0)
        {
            return true;
        }
        return false;
    }


    /**
     * Logs when debug is on, and posts a short Toast when toasts are enabled and an Activity is
     * bound; posting to the main handler lets SDK callback threads call this.
     */
    public static void showToast(final String tag, final String message)
    {
        if (bIsDebug){
            Log.i(tag, message);
        }

        if(bIsShowToast && sCurrentActivity != null){
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(sCurrentActivity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * An Exception from UnitySendMessage is caught and logged, so it does not propagate into the
     * SDK callback that triggered the send.
     */
    static void SendMessageToUnity(String gameObject, String method, String message)
    {
        try {
            UnityPlayer.UnitySendMessage(gameObject, method, message);
        }
        catch (Exception e) {
            Log.w("MetaAd", "UnitySendMessage failed" + e.getMessage());
        }
    }
}
