// Stand-in for the plugin host's plugin interface.
package com.quicksdk.plugin;

public interface IPlugin {
    void callPlugin(Object... objects);
}
