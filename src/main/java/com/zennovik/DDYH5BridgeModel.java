package com.zennovik;

import io.dcloud.common.DHInterface.IWebview;

/**
 * The webview and callback id of one JS call, so a result can be sent back to it.
 */
public class DDYH5BridgeModel {
    /**
     * Both fields are null until set. Together they name the one place a callback goes.
     */
    private IWebview iWebview;
    private String callbackId;

    public IWebview getiWebview() {
        return iWebview;
    }

    public void setiWebview(IWebview iWebview) {
        this.iWebview = iWebview;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }
}
