/*
 * Singleton analytics plugin manager. Its init loads every IAnalyticsPlugin from PluginManager and
 * initialises each. Unlike the ad manager, it broadcasts each event and user property to all
 * plugins in list order.
 */
package org.zenvenix.common.plugins;

import java.util.Map;

import org.zenvenix.common.a.PluginManager;
import org.zenvenix.common.plugins.base.ABSPlugin;
import org.zenvenix.common.plugins.base.ABSPluginManager;
import org.zenvenix.common.plugins.base.IAnalyticsPlugin;
import org.zenvenix.common.plugins.base.IAnalyticsPluginManager;

public class AnalyticsPluginManager extends ABSPluginManager<IAnalyticsPlugin> implements IAnalyticsPlugin, IAnalyticsPluginManager {
    public static AnalyticsPluginManager instance = new AnalyticsPluginManager();

    private AnalyticsPluginManager() {

    }

    @Override
    public void init() {
        lst = PluginManager.INSTANCE.getPlugins(IAnalyticsPlugin.class);
        for (IAnalyticsPlugin plugin : lst) {
            ((ABSPlugin) plugin).init();
        }
    }

    @Override
    public void logEvent(String eventID, Map<String, String> params) {
        // The same params map is passed to every plugin, so a plugin that modifies it changes what
        // later plugins see.
        for (IAnalyticsPlugin p : lst) {
            p.logEvent(eventID, params);
        }
    }

    @Override
    public void setUserProperties(String key, String value) {
        for (IAnalyticsPlugin p : lst) {
            p.setUserProperties(key, value);
        }
    }
}
