/*
 * Drives the registered bridge features as the page's JavaScript would. After starting
 * MainActivity under Robolectric, it maps feature names to class names from the app's properties
 * asset and runs each call from the calls system property. Each call builds its feature once,
 * invokes the named method reflectively with a webview that prints scripts, and drains the main
 * looper. It then reports any newly shown dialog and whether the activity is finishing.
 */
package com.example.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Plays the hybrid-app runtime: starts MainActivity, loads the features registered in the app's
 * assets and calls their methods by name, as the page's JavaScript would, with the calls given in
 * -Dcalls ("feature method [JSON arguments]", split on ';'). An example, not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Map<String, String> registered = new HashMap<>();
        // Each feature element's name attribute becomes a key and its value attribute the class to
        // build; a repeated name keeps the last value.
        try (InputStream in = activity.getAssets().open("data/dcloud_properties.xml")) {
            NodeList features = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("feature");
            for (int i = 0; i < features.getLength(); i++) {
                Element feature = (Element) features.item(i);
                registered.put(feature.getAttribute("name"), feature.getAttribute("value"));
            }
        }

        IWebview webview = script -> System.out.println("webview: " + script);
        Map<String, Object> plugins = new HashMap<>();
        AlertDialog shown = null;
        for (String call : System.getProperty("calls", "").split(";")) {
            // The limit of 3 keeps JSON arguments containing spaces in one piece: "F m [1, 2]"
            // gives F, m and "[1, 2]". Blank or one-word entries are skipped below.
            String[] parts = call.trim().split("\\s+", 3);
            if (parts.length < 2) {
                continue;
            }
            System.out.println("call: " + call.trim());
            Object plugin = plugins.get(parts[0]);
            if (plugin == null) {
                // Features are cached by name, so state a feature keeps lasts across later calls;
                // an unregistered name gives null here and Class.forName throws.
                plugin = Class.forName(registered.get(parts[0])).getConstructor().newInstance();
                plugins.put(parts[0], plugin);
            }
            JSONArray arguments = new JSONArray(parts.length > 2 ? parts[2] : "[]");
            plugin.getClass().getMethod(parts[1], IWebview.class, JSONArray.class).invoke(plugin, webview, arguments);
            // Runs the messages this call posted to MainActivity's handler before dialogs and
            // finishing are checked.
            shadowOf(Looper.getMainLooper()).idle();

            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Comparing against the last reported dialog prints each dialog once, although
            // getLatestAlertDialog keeps returning it.
            if (dialog != null && dialog != shown && dialog.isShowing()) {
                shown = dialog;
                System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
            }
            System.out.println("finishing: " + activity.isFinishing());
        }
    }
}
