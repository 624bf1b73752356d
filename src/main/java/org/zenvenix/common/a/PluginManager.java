/*
 * Builds, from asset files, the per-platform parameter maps and plugin objects. init reads
 * platform.dat, a JSON object keyed by platform name. Each entry holds a params object of strings
 * and a support array of plugin names. Each name is looked up in platform/<platform>.dat to get a
 * class name, and that class is loaded by reflection. getPlugins and getParams only read the
 * resulting maps, so init must run first.
 */
package org.zenvenix.common.a;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zenvenix.common.base.SDK;
import org.zenvenix.common.plugins.base.ABSPlugin;

/**
 * 操作插件以及读取插件参数的类
 */
public class PluginManager {
    /**
     * The single shared instance; its maps stay null until init runs.
     */
    public static PluginManager INSTANCE = new PluginManager();

    private Map<String, List<ABSPlugin>> plugins;
    private Map<String, Map<String, String>> params;
    private Map<String, JSONObject> paramCache;

    /**
     * 单例，禁止外部实例化
     */
    private PluginManager() {
    }

    /**
     * 初始化
     */
    public void init() {
        loadConfig();
    }

    /**
     * 返回指定类型的所有插件
     *
     * @param cls   指定的继承或者实现的类型
     * @param <T>   指定的类
     * @return  list
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> getPlugins(Class<T> cls) {
        List<T> pluginList = new ArrayList<T>();
        // Matching uses only the interfaces the plugin's own class declares, so an inherited
        // interface or a class type never matches; result order follows HashMap iteration.
        for (List<ABSPlugin> list : plugins.values()) {
            for (ABSPlugin plugin : list) {
                List<Class> interfaces = Arrays.asList(plugin.getClass().getInterfaces());
                if (interfaces.contains(cls)) {
                    pluginList.add((T) plugin);
                }
            }
        }
        return pluginList;
    }

    /**
     * 获取指定平台的参数信息
     *
     * @param platform 平台名称
     * @return 参数信息
     */
    public Map<String, String> getParams(String platform) {
        // Returns null for a platform absent from platform.dat, and hands out the stored map
        // itself.
        return params.get(platform);
    }

    private void loadConfig() {
        // New maps on every load, so a second init replaces earlier results; a missing file leaves
        // them empty rather than null.
        params = new HashMap<String, Map<String, String>>();
        plugins = new HashMap<String, List<ABSPlugin>>();
        paramCache = new HashMap<String, JSONObject>();
        String content = AssetReader.readAsset(SDK.instance.getContext(), "platform.dat");
        if (TextUtils.isEmpty(content)) {
            Log.e("SDKLOG", "not found sdk params file");
            return;
        }
        JSONObject json = JSON.parseObject(content);
        for (Map.Entry<String, Object> entry : json.entrySet()) {
            String platform = entry.getKey();
            JSONObject value = (JSONObject) entry.getValue();
            Map<String, String> param;
            if (!params.containsKey(platform)) {
                param = new HashMap<String, String>();
                params.put(platform, param);
            } else {
                param = params.get(platform);
            }
            for (Map.Entry<String, Object> pe : value.getJSONObject("params").entrySet()) {
                // Each params value must be a JSON string; any other type throws
                // ClassCastException out of init.
                param.put(pe.getKey(), (String) pe.getValue());
            }
            List<ABSPlugin> list;
            if (!plugins.containsKey(platform)) {
                list = new ArrayList<ABSPlugin>();
                plugins.put(platform, list);
            } else {
                list = plugins.get(platform);
            }
            JSONArray support = value.getJSONArray("support");
            for (int i = 0; i < support.size(); i++) {
                String name = support.getString(i);
                Log.d("SDKLOG", "init platform " + platform + " plugin " + name);
                // createPlugin returns null for a plugin that cannot be created; it is left out.
                ABSPlugin plugin = createPlugin(platform, name);
                if (plugin != null) {
                    list.add(plugin);
                }
            }
        }
        // The per-platform class tables are needed only while loading, so they are dropped at the
        // end.
        paramCache.clear();
    }

    private ABSPlugin createPlugin(String platform, String name) {
        JSONObject cls;
        // Each platform file is parsed once per load and shared by all its plugin names: support
        // ["a","b"] for platform p reads platform/p.dat once, then looks up keys a and b. A
        // missing file is not cached and is retried for each name.
        if (paramCache.containsKey(platform)) {
            cls = paramCache.get(platform);
        } else {
            String fileName = String.format("platform/%s.dat", platform);
            String content = AssetReader.readAsset(SDK.instance.getContext(), fileName);
            if (TextUtils.isEmpty(content)) {
                Log.e("SDKLOG", "load failed platform sdk param file");
                return null;
            }
            cls = JSON.parseObject(content);
            paramCache.put(platform, cls);
        }
        String clsName = cls.getString(name);
        if (TextUtils.isEmpty(clsName)) {
            Log.e("SDKLOG", platform + " not support " + name);
            return null;
        }
        try {
            @SuppressWarnings("rawtypes")
            Class clazz = Class.forName(clsName);
            @SuppressWarnings("unchecked")
            ABSPlugin plugin = (ABSPlugin) clazz.getDeclaredConstructor().newInstance();
            return plugin;
        } catch (Exception e) {
            Log.e("SDKLOG", "plugin init failed. platform " + platform + " type " + clsName, e);
            return null;
        }
    }
}
