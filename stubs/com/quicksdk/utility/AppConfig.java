// Stand-in for the plugin host's settings: Java system properties; an unset key gives "".
package com.quicksdk.utility;

public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getConfigValue(String key) {
        return System.getProperty(key, "");
    }
}
