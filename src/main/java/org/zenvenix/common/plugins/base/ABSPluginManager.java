package org.zenvenix.common.plugins.base;

import java.util.List;

/**
 * 各个模块的插件初始化工作
 * 由各个模块进行统一的 plugin 的初始化工作
 *
 * @param <T> Plugin的类型
 */
public abstract class ABSPluginManager<T> {

    /**
     * Stays null until a subclass assigns it, so readers must check for null.
     */
    protected List<T> lst;

    public abstract void init();

}
