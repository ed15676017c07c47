/*
 * Checks ddyjsplus's bridge methods end to end under Robolectric. Each test starts MainActivity,
 * then calls a method reflectively with a webview that records the scripts it is asked to run, and
 * drains the main looper so handler work finishes. The tests then inspect recorded callbacks,
 * AdSdk log lines, the latest alert dialog or whether the activity is finishing.
 */
package com.zennovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.example.app.MainActivity;
import com.example.app.R;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ddyjsplusTest {
    /**
     * Expected script for a successful init: status 1 (JSUtil.OK), the JSON {"code":0,"result":{}}
     * quoted as a string, and keepCallback true; %s takes the callback id.
     */
    private static final String INIT_RESULT = "bridge.callback(\"%s\", 1, \"{\\\"code\\\":0,\\\"result\\\":{}}\", true);";

    private final List<String> scripts = new ArrayList<>();
    private final ddyjsplus plugin = new ddyjsplus();
    private MainActivity activity;

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void call(String method, String arguments) throws Exception {
        // Invoked by name as the runtime would, so the method must be public and take (IWebview,
        // JSONArray); the idle afterwards runs anything posted to the main looper.
        ddyjsplus.class.getMethod(method, IWebview.class, JSONArray.class)
                .invoke(plugin, (IWebview) scripts::add, new JSONArray(arguments));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initCallsBackAndALaterInitGetsTheStoredResultFirst() throws Exception {
        call("initDDYSDK", "[\"cb1\"]");
        assertEquals(String.format(INIT_RESULT, "cb1"), scripts.get(scripts.size() - 1));
        scripts.clear();
        // The second init must produce exactly two identical callbacks to cb2: the stored first
        // result delivered to the new id, plus a fresh one.
        call("initDDYSDK", "[\"cb2\"]");
        assertEquals(List.of(String.format(INIT_RESULT, "cb2"), String.format(INIT_RESULT, "cb2")), scripts);
    }

    @Test
    public void initWithoutArgumentsCallsBackToAnEmptyId() throws Exception {
        call("initDDYSDK", "[]");
        // With no arguments the callback still fires, with an empty id in its first slot.
        assertEquals(String.format(INIT_RESULT, ""), scripts.get(scripts.size() - 1));
    }

    @Test
    public void adCallsReachTheAdSdk() throws Exception {
        call("ad_showNative", "[\"cb\"]");
        call("ad_showInterstitial", "[\"cb\"]");
        call("MoreGame", "[\"cb\"]");
        List<String> asked = new ArrayList<>();
        // Only the first word of each AdSdk log line is kept, so the check covers which show
        // method ran and in what order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdSdk")) {
            asked.add(item.msg.split(" ")[0]);
        }
        assertEquals(List.of("showNative", "showInterstitial", "showMoreGames"), asked);
    }

    @Test
    public void bannerAndVideoSendNothing() throws Exception {
        call("ad_showBanner", "[\"cb\"]");
        call("ad_showVideo", "[\"cb\"]");
        assertTrue(scripts.isEmpty());
        // Null means no dialog was created in this test, since Robolectric resets shadow state
        // between tests.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowLog.getLogsForTag("AdSdk").isEmpty());
    }

    @Test
    public void yinsiShowsThePrivacyText() throws Exception {
        call("yinsi", "[\"cb\"]");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.privacy_title), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.privacy_text), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void quitGameFinishesOnOkOnly() throws Exception {
        call("QuitGame", "[\"cb\"]");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.quit_message), shadowOf(dialog).getMessage().toString());
        // Cancel must dismiss without finishing; a second prompt is then opened to check that OK
        // does finish.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        call("QuitGame", "[\"cb\"]");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tuichuFinishesAtOnce() throws Exception {
        call("tuichu", "[\"cb\"]");
        // The idle inside call already ran the posted message, so finishing needs no dialog or
        // click.
        assertTrue(activity.isFinishing());
    }
}
