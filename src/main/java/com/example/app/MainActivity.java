/*
 * Hosts the app's activity: onCreate stores it in a static field and hands it to SDKPlugin. Its
 * handler then turns integer message codes into ad calls, a privacy dialog, a quit prompt or an
 * immediate finish. Because the handler is bound to the main looper, messages sent from any thread
 * run on the UI thread, where dialogs may be shown.
 */
package com.example.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.ads.AdSdk;
import com.zennovik.SDKPlugin;

/**
 * The app's activity: hands itself to the plug-in at start and carries out the plug-in's messages
 * on the main looper.
 */
public class MainActivity extends Activity {
    /**
     * Null until the first onCreate, after which it holds the most recently created instance.
     */
    private static MainActivity mInstance;

    public static MainActivity getInstance() {
        return mInstance;
    }

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A code with no case below is dropped without effect.
            switch (msg.what) {
                case 0:
                    AdSdk.showNative(MainActivity.this);
                    break;
                case 1:
                    AdSdk.showInterstitial(MainActivity.this);
                    break;
                case 3:
                    AdSdk.showMoreGames(MainActivity.this);
                    break;
                case 4:
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle(R.string.privacy_title)
                            .setMessage(R.string.privacy_text)
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                    break;
                case 5:
                    // Only OK finishes the activity; Cancel's null listener just lets the dialog
                    // dismiss.
                    new AlertDialog.Builder(MainActivity.this)
                            .setMessage(R.string.quit_message)
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                    break;
                case 6:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initSDK, so anything reached from initSDK can already use getInstance().
        mInstance = this;
        SDKPlugin.getInstance().initSDK(this);
    }
}
