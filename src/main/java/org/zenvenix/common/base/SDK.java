/*
 * Central singleton that the application and activities report lifecycle events to. It stores the
 * application, base context and latest activity, then relays each event in registration order to
 * listeners registered for that category. When the base context is attached, it initialises
 * PluginManager first, then the SDK, ad and analytics managers, before relaying the event. It also
 * implements the ad callback interface, passing interstitial and reward-video events on to
 * registered ad listeners. Config getters read string parameters from PluginManager and convert
 * them.
 */
package org.zenvenix.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.zenvenix.common.a.PluginManager;
import org.zenvenix.common.plugins.ADPluginManager;
import org.zenvenix.common.plugins.AnalyticsPluginManager;
import org.zenvenix.common.plugins.SDKPluginManager;
import org.zenvenix.common.plugins.listener.IADCallback;

public class SDK implements IActivityCallback, IApplicationCallback, IADCallback {
    /**
     * Created eagerly when the class loads; the constructor needs no context, so the instance
     * exists before the application is attached.
     */
    public static SDK instance = new SDK();

    /**
     * Bound to the main looper in the constructor, so posted work runs on the UI thread whatever
     * thread the caller is on.
     */
    private Handler handler = null;

    private Context context = null;
    /**
     * Set by each onCreate call, so it refers to the most recently created activity that reported
     * to the SDK; it is null until the first one.
     */
    private Activity activity = null;
    private Application application = null;

    /**
     * Listener lists are plain ArrayLists iterated directly during dispatch, so a listener that
     * registers or unregisters from inside a callback makes the loop throw
     * ConcurrentModificationException.
     */
    private List<IADCallback> adCallbacks = null;
    private List<IActivityCallback> activityCallbacks = null;
    private List<IApplicationCallback> applicationCallbacks = null;

    private SDK() {
        handler = new Handler(Looper.getMainLooper());
        adCallbacks = new ArrayList<IADCallback>(2);
        activityCallbacks = new ArrayList<IActivityCallback>(2);
        applicationCallbacks = new ArrayList<IApplicationCallback>(2);
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return context;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Posts to the main-looper handler, so r runs later even when the caller is already on the
     * main thread, never synchronously.
     */
    public void runOnMainThread(Runnable r) {
        if (handler != null) {
            handler.post(r);
        } else if (activity != null) {
            activity.runOnUiThread(r);
        }
    }

    /**
     * Duplicates are allowed: a listener added twice receives each event twice, and remove drops
     * only the first occurrence.
     */
    public void registerActivityCallback(IActivityCallback c) {
        activityCallbacks.add(c);
    }

    public void unRegisterActivityCallback(IActivityCallback c) {
        activityCallbacks.remove(c);
    }

    public void registerApplicationCallback(IApplicationCallback c) {
        applicationCallbacks.add(c);
    }

    public void unRegisterApplicationCallback(IApplicationCallback c) {
        applicationCallbacks.remove(c);
    }

    public void registerADCallback(IADCallback c) {
        adCallbacks.add(c);
    }

    public void unRegisterADCallback(IADCallback c) {
        adCallbacks.remove(c);
    }

    /**
     * Fetches the parameter map for key from PluginManager and throws ConfigException when op is
     * absent, instead of returning null.
     */
    public String getConfigParamString(String key, String op) {
        Map<String, String> params = PluginManager.INSTANCE.getParams(key);

        if (!params.containsKey(op))
            throw new ConfigException("platform config " + key + "not found param key : ");

        return params.get(op);
    }

    /**
     * There is no presence check: a missing op gives null, which Integer.valueOf rejects with
     * NumberFormatException; a value of "30" returns 30.
     */
    public int getConfigParamInt(String key, String op) {
        Map<String, String> params = PluginManager.INSTANCE.getParams(key);
        String v = params.get(op);
        return Integer.valueOf(v);
    }

    /**
     * Boolean.valueOf ignores case and treats null or anything other than "true" as false, so
     * "TRUE" gives true and a missing op gives false.
     */
    public boolean getConfigParamBoolean(String key, String op) {
        Map<String, String> params = PluginManager.INSTANCE.getParams(key);
        String v = params.get(op);
        return Boolean.valueOf(v);
    }

    /**
     * PluginManager must initialise first, because each manager's init pulls its plugin list from
     * it.
     */
    private void initPlugins() {
        PluginManager.INSTANCE.init();
        SDKPluginManager.instance.init();
        ADPluginManager.instance.init();
        AnalyticsPluginManager.instance.init();
    }

    @Override
    public void onCreateApplication(Application app) {
        this.application = app;

        for (IApplicationCallback cb : applicationCallbacks) {
            cb.onCreateApplication(app);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        for (IApplicationCallback cb : applicationCallbacks) {
            cb.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onAttachBaseContext(Application app, Context base) {
        // Stored before initPlugins, so they are available through the getters during plugin setup
        // and listener dispatch.
        this.context = base;
        this.application = app;
        // Plugin setup runs before the relay loop, so any listener registered during plugin init
        // would also receive this attach event.
        initPlugins();
        for (IApplicationCallback cb : applicationCallbacks) {
            cb.onAttachBaseContext(app, base);
        }
    }

    @Override
    public void onTerminate() {
        for (IApplicationCallback cb : applicationCallbacks) {
            cb.onTerminate();
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        // Stored before relaying, so listeners can call getActivity() inside their own onCreate.
        this.activity = activity;
        for (IActivityCallback cb : activityCallbacks) {
            cb.onCreate(activity, bundle);
        }
    }

    @Override
    public void onStart() {
        for (IActivityCallback cb : activityCallbacks) {
            cb.onStart();
        }
    }

    @Override
    public void onResume() {
        for (IActivityCallback cb : activityCallbacks) {
            cb.onResume();
        }
    }

    @Override
    public void onRestart() {
        for (IActivityCallback cb : activityCallbacks) {
            cb.onRestart();
        }
    }

    @Override
    public void onPause() {
        for (IActivityCallback cb : activityCallbacks) {
            cb.onPause();
        }
    }

    @Override
    public void onStop() {
        for (IActivityCallback cb : activityCallbacks) {
            cb.onStop();
        }
    }

    @Override
    public void onDestroy() {
        for (IActivityCallback cb : activityCallbacks) {
            cb.onDestroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        for (IActivityCallback cb : activityCallbacks) {
            cb.onNewIntent(intent);
        }
    }

    @Override
    public void onBackPressed() {
        for (IActivityCallback cb : activityCallbacks) {
            cb.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IActivityCallback cb : activityCallbacks) {
            cb.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Ad events are relayed unchanged to each registered ad listener in registration order; no
     * state is recorded.
     */
    @Override
    public void onInterstitialADOpen() {
        for (IADCallback cb : adCallbacks) {
            cb.onInterstitialADOpen();
        }
    }

    @Override
    public void onInterstitialADClose() {
        for (IADCallback cb : adCallbacks) {
            cb.onInterstitialADClose();
        }
    }

    @Override
    public void onInterstitialADLoaded() {
        for (IADCallback cb : adCallbacks) {
            cb.onInterstitialADLoaded();
        }
    }

    @Override
    public void onInterstitialADLoadFailed() {
        for (IADCallback cb : adCallbacks) {
            cb.onInterstitialADLoadFailed();
        }
    }

    @Override
    public void onRewardVideoADOpen() {
        for (IADCallback cb : adCallbacks) {
            cb.onRewardVideoADOpen();
        }
    }

    @Override
    public void onRewardVideoADClose() {
        for (IADCallback cb : adCallbacks) {
            cb.onRewardVideoADClose();
        }
    }

    @Override
    public void onRewardVideoADLoaded() {
        for (IADCallback cb : adCallbacks) {
            cb.onRewardVideoADLoaded();
        }
    }

    @Override
    public void onRewardVideoADCompleted() {
        for (IADCallback cb : adCallbacks) {
            cb.onRewardVideoADCompleted();
        }
    }

    @Override
    public void onRewardVideoADLoadFailed() {
        for (IADCallback cb : adCallbacks) {
            cb.onRewardVideoADLoadFailed();
        }
    }
}
