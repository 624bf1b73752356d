/*
 * Singleton ad plugin manager. Its init fetches every IADPlugin from PluginManager and initialises
 * each one. Afterwards each call goes either to the first plugin in the list or to the plugin
 * whose name matches exactly. An empty list or an unknown name leads to doing nothing, or to
 * returning false.
 */
package org.zenvenix.common.plugins;

import org.zenvenix.common.a.PluginManager;
import org.zenvenix.common.plugins.base.ABSPlugin;
import org.zenvenix.common.plugins.base.ABSPluginManager;
import org.zenvenix.common.plugins.base.IADPlugin;
import org.zenvenix.common.plugins.base.IADPluginManager;

public class ADPluginManager extends ABSPluginManager<IADPlugin> implements IADPlugin, IADPluginManager {
    public static ADPluginManager instance = new ADPluginManager();

    private ADPluginManager() {

    }

    @Override
    public void init() {
        // Each plugin is cast to ABSPlugin for init and name, so every IADPlugin returned must
        // also extend ABSPlugin or a ClassCastException follows.
        lst = PluginManager.INSTANCE.getPlugins(IADPlugin.class);
        for (IADPlugin plugin : lst) {
            ((ABSPlugin) plugin).init();
        }
    }

    /**
     * Linear scan returning the first plugin with an exactly matching, case-sensitive name, or
     * null when none matches.
     */
    private IADPlugin findPlugin(String name) {
        for (IADPlugin p : lst) {
            if (((ABSPlugin) p).name().equals(name)) {
                return p;
            }
        }
        return null;
    }

    @Override
    public void showRewardVideo() {
        // The default plugin is list position 0, which is whichever plugin PluginManager returned
        // first.
        if (lst.isEmpty()) return;

        lst.get(0).showRewardVideo();
    }

    public void showRewardVideo(String name) {
        IADPlugin p = findPlugin(name);
        if (p != null)
            p.showRewardVideo();
    }

    @Override
    public boolean isRewardVideoReady() {
        if (lst.isEmpty()) return false;

        return lst.get(0).isRewardVideoReady();
    }

    public boolean isRewardVideoReady(String name) {
        IADPlugin p = findPlugin(name);
        if (p != null)
            return p.isRewardVideoReady();
        return false;
    }

    @Override
    public void showInterstitialAD() {
        if (lst.isEmpty()) return;

        lst.get(0).showInterstitialAD();
    }

    public void showInterstitialAD(String name) {
        IADPlugin p = findPlugin(name);
        if (p != null)
            p.showInterstitialAD();
    }

    @Override
    public boolean isInterstitialReady() {
        if (lst.isEmpty()) return false;

        return lst.get(0).isInterstitialReady();
    }

    public boolean isInterstitialReady(String name) {
        IADPlugin p = findPlugin(name);
        if (p != null)
            return p.isInterstitialReady();
        return false;
    }
}
