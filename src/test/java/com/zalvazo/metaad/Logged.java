/*
 * Gives tests each tag's log as plain strings to compare with List.equals.
 */
package com.zalvazo.metaad;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/** The messages logged under a tag, in order; under "Unity", what the game heard. */
final class Logged {

    /**
     * Keeps only each item's msg, dropping level and throwable, in logged order.
     */
    static List<String> under(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
