/*
 * Declares no methods; implementing it adds no obligations to a class.
 */
package org.zenvenix.common.plugins.base;

public interface IAnalyticsPluginManager {

}
