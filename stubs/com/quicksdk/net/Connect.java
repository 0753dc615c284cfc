// Stand-in for the plugin host's server client: posts a form to the server at setting api_url.
package com.quicksdk.net;

import android.content.Context;

import com.quicksdk.utility.AppConfig;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;

public class Connect {
    private static final Connect INSTANCE = new Connect();

    public static Connect getInstance() {
        return INSTANCE;
    }

    public ApiResult<JSONObject> extramsNetApi(Context context, String path, HashMap<String, Object> params) throws Exception {
        String form = "";
        for (Map.Entry<String, Object> param : params.entrySet()) {
            form += (form.isEmpty() ? "" : "&") + param.getKey() + "=" + URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8");
        }
        URLConnection connection = new URL(AppConfig.getInstance().getConfigValue("api_url") + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes());
        JSONObject json = new JSONObject(new Scanner(connection.getInputStream()).useDelimiter("\\A").next());
        return new ApiResult<JSONObject>(json.optBoolean("result"), json.optJSONObject("data"), json.optString("error"));
    }
}
