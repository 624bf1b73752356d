/*
 * Singleton that, on init, obtains every ISDKPlugin from PluginManager and calls init on each
 * through its ABSPlugin base; it adds no forwarding methods of its own.
 */
package org.zenvenix.common.plugins;

import org.zenvenix.common.a.PluginManager;
import org.zenvenix.common.plugins.base.ABSPlugin;
import org.zenvenix.common.plugins.base.ABSPluginManager;
import org.zenvenix.common.plugins.base.ISDKPlugin;
import org.zenvenix.common.plugins.base.ISDKPluginManager;

public class SDKPluginManager extends ABSPluginManager<ISDKPlugin> implements ISDKPlugin, ISDKPluginManager {
    public static SDKPluginManager instance = new SDKPluginManager();

    private SDKPluginManager() {

    }

    @Override
    public void init() {
        lst = PluginManager.INSTANCE.getPlugins(ISDKPlugin.class);
        for (ISDKPlugin plugin : lst) {
            ((ABSPlugin) plugin).init();
        }
    }
}
