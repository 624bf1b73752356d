/*
 * Every subclass must implement name, init and canUse; none has a default.
 */
package org.zenvenix.common.plugins.base;

/**
 * 各个渠道的 Plugin 的基类
 * 统一声明插件的初始化和判断plugin是否允许被使用
 */
public abstract class ABSPlugin {

    public abstract String name();

    public abstract void init();

    public abstract boolean canUse();

}
