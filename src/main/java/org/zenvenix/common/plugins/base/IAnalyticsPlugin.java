/*
 * Sets named user properties and logs named events with string-valued parameter maps.
 */
package org.zenvenix.common.plugins.base;

import java.util.Map;

public interface IAnalyticsPlugin {
    void setUserProperties(String name, String value);

    void logEvent(String name, Map<String, String> value);
}
