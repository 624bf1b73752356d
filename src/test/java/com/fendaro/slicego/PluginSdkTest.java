/*
 * Drives the plugin SDK through its process-wide singletons (PluginManager.INSTANCE, SDK.instance
 * and the two plugin managers), using recording plugins that the test config names. Each Recorder
 * appends what it is asked to do to its own calls list. calls(Class) finds that list among the
 * loaded plugins, so each test asserts the exact order of init, ad and analytics calls. The
 * expected lists begin with the init calls even in tests that build no activity, so the tests
 * expect plugins to be loaded before the test body runs.
 */
package com.fendaro.slicego;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.zenvenix.common.a.PluginManager;
import org.zenvenix.common.base.ConfigException;
import org.zenvenix.common.base.IActivityCallback;
import org.zenvenix.common.base.IApplicationCallback;
import org.zenvenix.common.base.SDK;
import org.zenvenix.common.plugins.ADPluginManager;
import org.zenvenix.common.plugins.AnalyticsPluginManager;
import org.zenvenix.common.plugins.base.ABSPlugin;
import org.zenvenix.common.plugins.base.IADPlugin;
import org.zenvenix.common.plugins.base.IAnalyticsPlugin;
import org.zenvenix.common.plugins.listener.IADCallback;

/** The tests' plugins and their config (src/test/assets) stand for the SDK caller's. */
@RunWith(RobolectricTestRunner.class)
public class PluginSdkTest {
    /**
     * Answers every ad and analytics method a plugin can be asked for, records void calls by name
     * and reports ready and usable. Subclasses only choose which plugin interfaces they implement,
     * and that decides which manager lists hold them.
     */
    public abstract static class Recorder extends ABSPlugin {
        /**
         * There is one list per instance. AdTwo sits in both lists as one object, so it collects
         * the calls of both managers in a single list.
         */
        public final List<String> calls = new ArrayList<String>();

        public String name() { return getClass().getSimpleName(); }
        public void init() { calls.add("init"); }
        public boolean canUse() { return true; }
        public void showRewardVideo() { calls.add("showRewardVideo"); }
        public boolean isRewardVideoReady() { return true; }
        public void showInterstitialAD() { calls.add("showInterstitialAD"); }
        public boolean isInterstitialReady() { return true; }
        public void setUserProperties(String name, String value) { calls.add(name + "=" + value); }
        /**
         * Records the event name followed by the map's toString: level_end with {level=3} gives
         * "level_end{level=3}".
         */
        public void logEvent(String name, Map<String, String> value) { calls.add(name + value); }
    }

    public static class AdOne extends Recorder implements IADPlugin {}

    /** Of both types, so both managers init it. */
    public static class AdTwo extends Recorder implements IADPlugin, IAnalyticsPlugin {}

    public static class Stats extends Recorder implements IAnalyticsPlugin {}

    /**
     * Returns the calls list of the first loaded plugin of the given type, looking in the ad list
     * before the analytics list, so AdTwo is found in the ad list. A type that failed to load, or
     * is not in the config, ends in an AssertionError rather than an empty list.
     */
    private static List<String> calls(Class<?> type) {
        for (Object p : PluginManager.INSTANCE.getPlugins(IADPlugin.class)) if (type.isInstance(p)) return ((Recorder) p).calls;
        for (Object p : PluginManager.INSTANCE.getPlugins(IAnalyticsPlugin.class)) if (type.isInstance(p)) return ((Recorder) p).calls;
        throw new AssertionError(type + " not loaded");
    }

    @Test
    public void appStartLoadsThePluginsAndParamsOfTheConfig() {
        Robolectric.buildActivity(GameActitity.class).setup();
        // AdOne and AdTwo are the ad plugins, and AdTwo and Stats are the analytics plugins. The
        // config entries that fail, the NoSuchPlugin class and the one logged as not supported,
        // add nothing and show only in the SDKLOG log.
        assertEquals(2, PluginManager.INSTANCE.getPlugins(IADPlugin.class).size());
        assertEquals(2, PluginManager.INSTANCE.getPlugins(IAnalyticsPlugin.class).size());
        assertEquals(asList("init"), calls(AdOne.class));
        assertEquals(asList("init"), calls(Stats.class));
        String log = ShadowLog.getLogsForTag("SDKLOG").toString();
        assertTrue(log, log.contains("plugin init failed. platform alpha type com.fendaro.slicego.NoSuchPlugin"));
        assertTrue(log, log.contains("alpha not support missing"));

        assertEquals("alpha-key", SDK.instance.getConfigParamString("alpha", "appKey"));
        assertEquals(3, SDK.instance.getConfigParamInt("alpha", "slots"));
        assertTrue(SDK.instance.getConfigParamBoolean("alpha", "debug"));
        // An absent key reads as false through the boolean getter but throws ConfigException
        // through the string getter.
        assertFalse(SDK.instance.getConfigParamBoolean("alpha", "absent"));
        try {
            SDK.instance.getConfigParamString("alpha", "absent");
            fail();
        } catch (ConfigException expected) {
        }
    }

    @Test
    public void adCallsGoToTheFirstPluginOrTheNamedOne() {
        ADPluginManager ads = ADPluginManager.instance;
        // With no name the call goes to the first ad plugin, AdOne, so AdTwo records no reward
        // video call.
        ads.showRewardVideo();
        ads.showInterstitialAD("AdTwo");
        // A name no plugin has reaches nobody and throws nothing, and the ready checks below give
        // false for such a name.
        ads.showRewardVideo("nobody");
        assertEquals(asList("init", "showRewardVideo"), calls(AdOne.class));
        // AdTwo records two inits because it is both an ad and an analytics plugin and each
        // manager inits it.
        assertEquals(asList("init", "init", "showInterstitialAD"), calls(AdTwo.class));
        assertTrue(ads.isRewardVideoReady("AdTwo"));
        assertFalse(ads.isRewardVideoReady("nobody"));
        assertFalse(ads.isInterstitialReady("nobody"));
    }

    @Test
    public void analyticsGoToEveryAnalyticsPlugin() {
        // Analytics calls go to every analytics plugin, so AdTwo and Stats each record the event
        // and then the property. AdOne, which is only an ad plugin, records nothing after its
        // init.
        AnalyticsPluginManager.instance.logEvent("level_end", Collections.singletonMap("level", "3"));
        AnalyticsPluginManager.instance.setUserProperties("vip", "gold");
        assertEquals(asList("init", "init", "level_end{level=3}", "vip=gold"), calls(AdTwo.class));
        assertEquals(asList("init", "level_end{level=3}", "vip=gold"), calls(Stats.class));
        assertEquals(asList("init"), calls(AdOne.class));
    }

    @Test
    public void registeredCallbacksGetTheLifecycleAndAdEventsUntilUnregistered() {
        final List<String> calls = new ArrayList<String>();
        Object callback = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IActivityCallback.class, IApplicationCallback.class, IADCallback.class},
                (proxy, method, args) -> method.getName().equals("equals") ? proxy == args[0] : calls.add(method.getName()) ? null : null);
        SDK.instance.registerActivityCallback((IActivityCallback) callback);
        SDK.instance.registerApplicationCallback((IApplicationCallback) callback);
        SDK.instance.registerADCallback((IADCallback) callback);

        ActivityController<GameActitity> controller = Robolectric.buildActivity(GameActitity.class).setup();
        // restart runs onRestart followed by onStart, which is why onStart appears twice in the
        // expected list.
        controller.pause().stop().restart().newIntent(new Intent());
        controller.get().onActivityResult(7, Activity.RESULT_OK, null);
        controller.get().onBackPressed();
        controller.destroy();
        RuntimeEnvironment.getApplication().onConfigurationChanged(new Configuration());
        SDK.instance.onRewardVideoADCompleted();
        assertEquals(asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart",
                "onNewIntent", "onActivityResult", "onBackPressed", "onDestroy", "onConfigurationChanged",
                "onRewardVideoADCompleted"), calls);

        SDK.instance.unRegisterActivityCallback((IActivityCallback) callback);
        SDK.instance.unRegisterApplicationCallback((IApplicationCallback) callback);
        SDK.instance.unRegisterADCallback((IADCallback) callback);
        // The list is cleared so that only calls made after unregistering count. After this point,
        // neither a new activity's lifecycle, a configuration change nor an ad event may reach the
        // proxy.
        calls.clear();
        Robolectric.buildActivity(GameActitity.class).setup().pause();
        RuntimeEnvironment.getApplication().onConfigurationChanged(new Configuration());
        SDK.instance.onInterstitialADOpen();
        assertEquals(Collections.emptyList(), calls);
    }
}
