// Stand-in for the analytics SDK: events are logged, not sent.
package com.bytedance.applog;

import android.util.Log;

import java.util.Arrays;

public class GameReportHelper {
    public static void onEventCheckOut(String type, String name, String id, int count, boolean isVirtual, String currency, String store, boolean success, int amount) {
        Log.i("applog", "check_out " + Arrays.asList(type, name, id, count, isVirtual, currency, store, success, amount));
    }

    public static void onEventPurchase(String orderId, String name, String id, int count, String channel, String currency, boolean success, int amount) {
        // In this stub a purchase only becomes an applog log line, whereas the real helper reports
        // the event to ByteDance's analytics service.
        Log.i("applog", "purchase " + Arrays.asList(orderId, name, id, count, channel, currency, success, amount));
    }
}
