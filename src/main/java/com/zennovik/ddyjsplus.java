/*
 * Exposes native methods that HBuilder JavaScript calls by name; each receives the calling webview
 * and a JSON array whose first element is read as the callback id. initDDYSDK wraps both in a
 * bridge model and hands it to the SDKPlugin singleton, which answers through that callback.
 * Several ad and game methods instead post an empty message with a fixed code to MainActivity's
 * handler, so the call returns at once and the work runs later on that handler's looper.
 */
package com.zennovik;

import android.util.Log;

import com.example.app.MainActivity;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;

import org.json.JSONArray;

public class ddyjsplus extends StandardFeature {
    private final String TAG = getClass().getSimpleName();
    private DDYH5BridgeModel mInitH5BridgeModel;

    /**
     * HBuilder 调用SDK初始化接口
     */
    public String initDDYSDK(IWebview pWebview, JSONArray array) {
        Log.d(TAG, array.toString());
        // optString does not throw on an empty array, so a call without arguments still proceeds.
        String cbId = array.optString(0);
        DDYH5BridgeModel sjH5BridgeModel = buildH5BridgeModel(pWebview, cbId);
        // The answer reaches JS through the callback id inside this call, not through the null
        // return value.
        SDKPlugin.getInstance().initResult(sjH5BridgeModel);
        return null;
    }

    /**
     * HBuilder banner广告
     */
    public String ad_showBanner(IWebview pWebview, JSONArray array) {
        Log.d(TAG, array.toString());
        String cbId = array.optString(0);
        buildH5BridgeModel(pWebview, cbId);
        return null;
    }
    /**
     * HBuilder native广告
     */
    public String ad_showNative(IWebview pWebview, JSONArray array) {
        Log.d(TAG, array.toString());
        String cbId = array.optString(0);
        buildH5BridgeModel(pWebview, cbId);
        // Code 0 here; the other senders use 1, 3, 4, 5 and 6, and MainActivity's handler must
        // switch on the same codes, so changing one means changing both sides. This needs
        // MainActivity.getInstance() to return an instance whose handler is set, or a
        // NullPointerException is thrown.
        MainActivity.getInstance().handler.sendEmptyMessage(0);
        return null;
    }
    /**
     * HBuilder 全屏插屏广告
     */
    public String ad_showInterstitial(IWebview pWebview, JSONArray array) {
        Log.d(TAG, array.toString());
        String cbId = array.optString(0);
        buildH5BridgeModel(pWebview, cbId);
        // Code 1 must match the handler's case for this request.
        MainActivity.getInstance().handler.sendEmptyMessage(1);
        return null;
    }

    /**
     * HBuilder 激励视频
     */
    public String ad_showVideo(IWebview pWebview, JSONArray array) {
        Log.d(TAG, array.toString());
        String cbId = array.optString(0);
        buildH5BridgeModel(pWebview, cbId);
        return null;
    }

    public String MoreGame(IWebview pWebview, JSONArray array) {
        Log.d(TAG, array.toString());
        String cbId = array.optString(0);
        buildH5BridgeModel(pWebview, cbId);
        // Code 3, kept distinct from the other senders' codes.
        MainActivity.getInstance().handler.sendEmptyMessage(3);

        return null;
    }

    /**
     * 隐私
     */
    public String yinsi(IWebview pWebview, JSONArray array) {
        Log.d(TAG, array.toString());
        String cbId = array.optString(0);
        buildH5BridgeModel(pWebview, cbId);
        // Code 4, kept distinct from the other senders' codes.
        MainActivity.getInstance().handler.sendEmptyMessage(4);
        return null;
    }

    /**
     * HBuilder QuitGame
     */
    public String QuitGame(IWebview pWebview, JSONArray array) {
        Log.d(TAG, array.toString());
        String cbId = array.optString(0);
        buildH5BridgeModel(pWebview, cbId);
        // Code 5, kept distinct from the other senders' codes.
        MainActivity.getInstance().handler.sendEmptyMessage(5);
        return null;
    }

    /**
     * HBuilder tuichu
     */
    public String tuichu(IWebview pWebview, JSONArray array) {
        Log.d(TAG, array.toString());
        String cbId = array.optString(0);
        buildH5BridgeModel(pWebview, cbId);
        // Code 6, kept distinct from the other senders' codes.
        MainActivity.getInstance().handler.sendEmptyMessage(6);
        return null;
    }
    /**
     * 构造 ddyH5BridgeModel
     */
    private DDYH5BridgeModel buildH5BridgeModel(IWebview pWebview, String cbId) {
        // A fresh model is built per call and nothing is cached here, so only the instance passed
        // to SDKPlugin outlives the call.
        DDYH5BridgeModel sjH5BridgeModel = new DDYH5BridgeModel();
        sjH5BridgeModel.setiWebview(pWebview);
        sjH5BridgeModel.setCallbackId(cbId);
        return sjH5BridgeModel;
    }
}
