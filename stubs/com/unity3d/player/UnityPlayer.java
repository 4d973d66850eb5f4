// Stand-in for Unity's UnityPlayer: the engine is not rebuilt. It logs each message it is handed
// (tag "Unity"), so a run shows what the game would receive. A game brings the real class.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    /**
     * Real Unity invokes the named method on the named GameObject with the message; this stub
     * invokes nothing, so the log line is the only trace of a send.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
