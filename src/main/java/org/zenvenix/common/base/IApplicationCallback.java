/*
 * Contract for listeners of application lifecycle events relayed by SDK, which calls
 * onAttachBaseContext only after its plugin managers are initialised.
 */
package org.zenvenix.common.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationCallback {
    void onCreateApplication(Application app);

    void onConfigurationChanged(Configuration newConfig);

    void onAttachBaseContext(Application app, Context base);

    void onTerminate();
}
