/*
 * Unchecked exception thrown by SDK.getConfigParamString when a requested parameter key is absent.
 */
package org.zenvenix.common.base;

public class ConfigException extends RuntimeException {
    public ConfigException(String message) {
        super(message);
    }
}
