/*
 * Robolectric tests that cover the limit screen's dialog and logout, the WeChat entry activities
 * that rebroadcast responses, and the pay plugin that polls a loopback HTTP server for an order's
 * status before reporting a purchase. Settings reach the plugin as Java system properties, which
 * the stubbed AppConfig reads. Results are read back from Robolectric's shadow log and its list of
 * sent broadcasts.
 */
package com.pellalia.bingyueapk;

import static android.app.AlertDialog.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;

import com.fenrotec.activity.*;
import com.fenrotec.manager.UserManager;
import com.pellalia.bingyueapk.wxapi.*;
import com.qk.plugin.toutiao.OnPayPlugin;
import com.quicksdk.entity.OrderInfo;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.net.InetSocketAddress;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void limitedAccountCanOnlyLogOut() {
        // A token is stored first, so the final check shows that logging out cleared this file.
        SharedPreferences login = app.getSharedPreferences(UserManager.PREFS_NAME, 0);
        login.edit().putString("token", "t").commit();
        // setup runs create, start and resume, after which the dialog checked below is expected to
        // be showing.
        Activity activity = Robolectric.buildActivity(LimitActivity.class, new Intent().putExtra("message", "Too many logins")).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Account limited", shadowOf(dialog).getTitle());
        assertEquals("Too many logins", shadowOf(dialog).getMessage());
        assertEquals("Log out", dialog.getButton(BUTTON_POSITIVE).getText());
        // Neither cancel nor close may be visible, which leaves logout as the only way out, and
        // the dialog must also not be cancelable.
        assertFalse(dialog.getButton(BUTTON_NEGATIVE).isShown());
        assertFalse(dialog.getButton(BUTTON_NEUTRAL).isShown());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, such as the dismissal, before the
        // checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(login.contains("token"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weChatResponsesGoOnAsBroadcasts() {
        // Started without a WeChat intent, the entry activity must finish at once and broadcast
        // nothing.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).create().get().isFinishing());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        SendAuth.Resp login = new SendAuth.Resp();
        login.code = "auth-code";
        // Rebuilding SendAuth.Resp from the broadcast extras shows that the code arrived
        // unchanged.
        assertEquals("auth-code", new SendAuth.Resp(callBack(WXEntryActivity.class, login)).code);
        PayResp pay = new PayResp();
        pay.errCode = -2;
        assertEquals(-2, new PayResp(callBack(WXPayEntryActivity.class, pay)).errCode);
    }

    /** Sends resp as WeChat does; returns what the broadcast carries on. */
    private Bundle callBack(Class<? extends Activity> entry, BaseResp resp) {
        // MMessageActV2.send builds the intent WeChat would start for the entry class. Robolectric
        // records it instead of launching it, and it is then taken back below with the
        // wx_token_key extra added.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "com.tencent.mm";
        resp.toBundle(args.bundle = new Bundle());
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        assertTrue(Robolectric.buildActivity(entry, intent).create().get().isFinishing());
        // remove(0) takes the oldest broadcast, so each call uses up the one it caused and leaves
        // the list as it was before.
        Intent broadcast = shadowOf(app).getBroadcastIntents().remove(0);
        assertEquals(QGWXEntryActivity.ACTION_WX_RESP, broadcast.getAction());
        return broadcast.getExtras();
    }

    @Test
    public void paidOrderAboveLimitIsReportedAsPurchase() throws Exception {
        // An amount of 30 is above a reportLimit of 10 and report_ratio is 1, so exactly one
        // purchase is expected.
        assertEquals(1, pay(30, "10", "1"));
        // Index 1 is used because pay counts every applog line except the first. The 30 shows up
        // as the last field of the purchase line.
        assertEquals("purchase [SO-42, Gems, g1, 3, channel_pay, ¥, true, 30]", ShadowLog.getLogsForTag("applog").get(1).msg);
    }

    @Test
    public void payReportRules() throws Exception {
        // Cases: an amount of 10 is not above a limit of 10, so nothing is reported. With an empty
        // reportLimit, 3 is reported even with ratio 0. An amount of 6 equals transition_amount
        // and is reported only when report_ratio is 1.
        assertEquals("not above reportLimit", 0, pay(10, "10", "1"));
        assertEquals("empty reportLimit", 1, pay(3, "", "0"));
        assertEquals("transition_amount, report_ratio 1", 1, pay(6, "10", "1"));
        assertEquals("transition_amount, report_ratio 0", 0, pay(6, "10", "0"));
    }

    /** Runs the plugin against a loopback server where order SO-42 is paid; returns the purchases reported. */
    private int pay(double amount, String reportLimit, String reportRatio) throws Exception {
        // Port 0 lets the OS pick a free port, which is read back below into api_url.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v2/users/checkpaystatus", exchange -> {
            // Only the exact body order_no=SO-42 is answered with pay_status 1, and any other body
            // gets 0.
            boolean paid = new Scanner(exchange.getRequestBody()).nextLine().equals("order_no=SO-42");
            byte[] answer = ("{\"result\":true,\"data\":{\"pay_status\":" + (paid ? 1 : 0) + "}}").getBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // These properties act as the plugin's settings through the stubbed AppConfig. They
        // persist between tests, so each call sets all four.
        System.setProperty("api_url", "http://127.0.0.1:" + server.getAddress().getPort());
        System.setProperty("transition_amount", "6");
        System.setProperty("reportLimit", reportLimit);
        System.setProperty("report_ratio", reportRatio);
        ShadowLog.clear();
        ThreadGroup plugin = new ThreadGroup("plugin");
        // SO-42 in the last slot matches the order the server reports as paid. The OrderInfo
        // carries the amount under test.
        Object[] args = {new Activity(), null, new OrderInfo("g1", "Gems", 3, amount), null, "SO-42"};
        // Threads the plugin starts join its ThreadGroup, so the loop waits for them too. It gives
        // up after 100 sleeps of 100 ms, about 10 seconds.
        new Thread(plugin, () -> new OnPayPlugin().callPlugin(args)).start();
        for (int i = 0; i < 100 && plugin.activeCount() > 0; i++) {
            Thread.sleep(100);
        }
        server.stop(0);
        // Any thread still alive means polling did not end, and the test fails here rather than
        // counting a partial log.
        assertEquals("polling ended", 0, plugin.activeCount());
        // Subtracting 1 drops the first applog line, which leaves the number of purchase lines.
        return ShadowLog.getLogsForTag("applog").size() - 1;
    }
}
