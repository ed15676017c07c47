package io.dcloud.common.util;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONObject;

/**
 * Stand-in for the hybrid-app runtime's callback helper, which no registry serves: it turns a
 * callback into one line of JavaScript and gives it to the webview.
 */
public class JSUtil {
    public static final int OK = 1;

    public static void execCallback(IWebview webview, String callbackId, String message, int status, boolean keepCallback) {
        webview.evaluateJavascript("bridge.callback(" + JSONObject.quote(callbackId) + ", " + status + ", "
                + JSONObject.quote(message) + ", " + keepCallback + ");");
    }
}
