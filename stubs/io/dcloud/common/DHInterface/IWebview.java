package io.dcloud.common.DHInterface;

/**
 * Stand-in for the hybrid-app runtime's webview, which no registry serves: the one thing the
 * plug-in needs of it is a place to run a line of the page's JavaScript.
 */
public interface IWebview {
    void evaluateJavascript(String script);
}
