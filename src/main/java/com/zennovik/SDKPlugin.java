/*
 * Holds one process-wide instance that answers the JavaScript initialization request through the
 * DCloud webview callback. initSDK stores the activity. initResult stores the caller's bridge
 * model and pushes a result to it. javaCallJSMethod serializes that result with fastjson and hands
 * it to JSUtil.execCallback.
 */
package com.zennovik;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import io.dcloud.common.util.JSUtil;

public class SDKPlugin {

    private final String TAG = getClass().getSimpleName();

    public static String webNetIP;

    private boolean isJSCallInit = false;           //是否是 JS 主动调用的初始化
    private boolean isLoginAfterInit = false;

    private Activity mActivity;

    private DDYH5BridgeModel mInitH5BridgeModel;        //存储调用初始化方法的对象
    private DDYResultModel mInitResultModel;

    private static SDKPlugin mInstance;

    /**
     * Lazy singleton; synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized SDKPlugin getInstance() {
        if (mInstance == null) {
            mInstance = new SDKPlugin();
        }
        return mInstance;
    }

    private SDKPlugin() {}

    public void initSDK(Activity activity) {
        mActivity = activity;
    }

    /**
     * On the first call mInitResultModel is null, so isJSCallInit becomes true and one code-0
     * callback is sent; on any later call the result stored by the previous call is sent first,
     * then replaced by a new code-0 result that is sent too, giving two callbacks.
     */
    public void initResult(DDYH5BridgeModel sjH5BridgeModel) {
        mInitH5BridgeModel = sjH5BridgeModel;
        Log.e(TAG,"mInitH5BridgeModel 的值是"+mInitH5BridgeModel);
        if (mInitResultModel == null){
            isJSCallInit = true;
            Log.e(TAG,"mInitResultModel 是"+mInitResultModel+"所以if");
        } else {
            isJSCallInit = false;
            Log.e(TAG,"mInitResultModel 是"+mInitResultModel+"所以else");
            javaCallJSMethod(mInitH5BridgeModel, mInitResultModel, true);
        }

        mInitResultModel = new DDYResultModel();
        mInitResultModel.setCode(0);
        mInitResultModel.setResult(new Object());
        // Passing true keeps the callback id registered, which the repeated sends rely on.
        javaCallJSMethod(mInitH5BridgeModel, mInitResultModel, true);

    }

    private void javaCallJSMethod(DDYH5BridgeModel sjH5BridgeModel, DDYResultModel resultModel, boolean isKeepCallback) {
        // With no bridge model there is no webview or callback id, so the call only logs.
        if (sjH5BridgeModel == null) {
            Log.d(TAG, "javaCallJSMethod sjH5BridgeModel is null");
            return;
        }

        String result = JSON.toJSONString(resultModel);
        Log.d(TAG, "javaCallJSMethod result is " + result);

        JSUtil.execCallback(sjH5BridgeModel.getiWebview(), sjH5BridgeModel.getCallbackId(), result, JSUtil.OK, isKeepCallback);
    }
}
