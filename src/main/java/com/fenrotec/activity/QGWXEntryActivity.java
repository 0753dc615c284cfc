/*
 * Receives the intent WeChat's SDK delivers, lets the SDK parse it, and rebroadcasts the response
 * inside the app so a receiver elsewhere can finish the login or payment. The activity finishes
 * when the intent is not handled, when it gets a request, and after it passes a response on.
 */
package com.fenrotec.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Hands WeChat's responses on to the waiting login or pay flow as an in-app broadcast. */
public class QGWXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String ACTION_WX_RESP = "com.pellalia.bingyueapk.WX_RESP";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false when the SDK does not handle the intent, and finishing here
        // keeps an empty activity from staying open.
        if (!WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes the SDK's own keys, so a receiver can rebuild the matching response type
        // from the extras, as AppTest does with SendAuth.Resp and PayResp.
        resp.toBundle(bundle);
        // setPackage limits delivery to receivers in this app's own package.
        sendBroadcast(new Intent(ACTION_WX_RESP).setPackage(getPackageName()).putExtras(bundle));
        finish();
    }
}
