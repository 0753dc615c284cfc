/*
 * Logs a checkout event when a payment call arrives, then polls the server's pay-status endpoint
 * for the SDK order on a background thread until the order shows as paid or the checks run out. A
 * paid order may be reported as a purchase event, depending on its amount. An amount equal to the
 * configured transition amount is reported only for a random share set by report_ratio. Other
 * amounts are reported only above reportLimit, or always when that setting is empty. The polling
 * thread reads mActivity, which callPlugin sets.
 */
package com.qk.plugin.toutiao;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.bytedance.applog.GameReportHelper;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExUtils;
import com.quicksdk.net.ApiResult;
import com.quicksdk.net.Connect;
import com.quicksdk.plugin.IPlugin;
import com.quicksdk.utility.AppConfig;

import java.util.HashMap;

import org.json.JSONObject;

public class OnPayPlugin implements IPlugin {
    Handler handler;
    /**
     * Written by callPlugin and read by the polling thread as the context for each status request.
     */
    public Activity mActivity = null;
    private Connect connect = Connect.getInstance();

    @Override
    public void callPlugin(Object... objects) {
        Log.d("com.qk.plugin", "call tt OnPayPlugin");
        try {
            mActivity = (Activity) objects[0];
            OrderInfo orderInfo = (OrderInfo) objects[2];
            String sdkOrderID = (String) objects[4];
            GameReportHelper.onEventCheckOut("", "", "", 0, true, "", "", true, 0);

            callPaySuccessForFiveTimes(sdkOrderID, orderInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes for about ratio percent of calls. With report_ratio 0.5 the ratio is 50, and a random
     * integer from 1 to 100 passes when it is at most 50. A ratio of 1 or more always passes. A
     * value that fails to parse returns false.
     */
    private boolean needReport() {
        float floatValue;
        try {
            floatValue = Float.valueOf(AppConfig.getInstance().getConfigValue("report_ratio"));
        } catch (Exception e) {
            Log.e("com.qk.plugin", "transition" + "\t" + e.getMessage());
            return false;
        }
        //计算最终值
        int ratio = (int) (floatValue * 100);  //0.5 ----> 50
        int random = (int) (Math.random() * 100 + 1);
        return random <= ratio;
    }

    /**
     * Each call starts its own thread. An order that never shows as paid ends the thread after 11
     * minutes of waits: five one-minute waits, then three-minute waits after the sixth and seventh
     * checks.
     */
    private void callPaySuccessForFiveTimes(final String sdkOrderID, final OrderInfo orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int checks = 0;
                Log.i("com.qk.plugin", "订单号：" + sdkOrderID);
                // At most seven status checks; a paid result jumps checks past the bound and leaves
                // the loop.
                while (checks++ < 7) {
                    try {
                        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                        paramsMap.put("order_no", sdkOrderID);
                        ApiResult<JSONObject> result = connect.extramsNetApi(mActivity, "/v2/users/checkpaystatus", paramsMap);
                        Log.i("com.qk.plugin", "完成:" + result.getResult());
                        // A failed request, like an exception thrown below, uses up one check and
                        // falls through to the wait.
                        if (result.getResult()) {
                            JSONObject json = result.getData();
                            String payStatus = json.getString("pay_status");
                            Log.i("com.qk.plugin", "result = " + json.toString());
                            if (payStatus.equalsIgnoreCase("1")) {
                                // This is parsed on each paid result. A value that fails to parse
                                // is caught below, no event is sent, and polling continues.
                                double transitionAmount = Double.valueOf(AppConfig.getInstance().getConfigValue("transition_amount"));
                                // This is an exact double comparison, so 6.0 matches a configured
                                // 6 while 6.01 goes to the reportLimit rules.
                                if (orderInfo.getAmount() == transitionAmount) {
                                    if (needReport()) {
                                        // The amount is cast to int for the event, so 6.99 is sent
                                        // as 6.
                                        GameReportHelper.onEventPurchase(sdkOrderID, orderInfo.getGoodsName(), orderInfo.getGoodsID(), orderInfo.getCount(), "channel_pay", "¥", true, (int) orderInfo.getAmount());
                                    }
                                } else {
                                    if (!AppConfig.getInstance().getConfigValue("reportLimit").equals("")) {
                                        //金额限制
                                        int limit = Integer.valueOf(AppConfig.getInstance().getConfigValue("reportLimit"));
                                        // The test is strictly greater: with a limit of 30, an
                                        // order of 30 is not reported but 30.5 is.
                                        if (orderInfo.getAmount() > limit) {
                                            if (orderInfo.getAmount() > limit) {
                                                GameReportHelper.onEventPurchase(sdkOrderID, orderInfo.getGoodsName(), orderInfo.getGoodsID(), orderInfo.getCount(), "channel_pay", "¥", true, (int) orderInfo.getAmount());
                                                Log.d("com.qk.plugin", "reportLimit = " + limit + "amount: " + orderInfo.getAmount());
                                            }
                                        } else {
                                            Log.e("com.qk.plugin", "amount less than limit , not report");
                                        }
                                    } else {
                                        Log.e("com.qk.plugin", "not found xml params ,report");
                                        GameReportHelper.onEventPurchase(sdkOrderID, orderInfo.getGoodsName(), orderInfo.getGoodsID(), orderInfo.getCount(), "channel_pay", "¥", true, (int) orderInfo.getAmount());
                                    }
                                }
                                // Setting checks above 10 also skips the sleep below, so polling ends
                                // at once.
                                checks = 999;
                                break;
                            }
                        } else {
                            Log.e("com.qk.plugin", "error = " + result.getError());
                        }
                    } catch (Exception e) {
                        Log.e("com.qk.plugin", e.toString());
                        ExUtils.printThrowableInfo(e);
                    }
                    // checks was already increased by the loop test, so the first five waits last one
                    // minute and later ones three minutes.
                    if (checks < 10) {
                        try {
                            if (checks <= 5) {
                                Thread.sleep(60 * 1000);
                            } else {
                                Thread.sleep(60 * 1000 * 3);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }).start();
    }


}
