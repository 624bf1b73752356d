/*
 * Application base class that passes each of its four lifecycle callbacks to the SDK singleton,
 * always after the framework's own handling through super.
 */
package org.zenvenix.common.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class BaseApplication extends Application {

    public void onCreate() {
        super.onCreate();
        SDK.instance.onCreateApplication(this);
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Android calls attachBaseContext before onCreate, so the SDK's plugin setup triggered
        // here finishes before onCreateApplication is relayed.
        SDK.instance.onAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDK.instance.onConfigurationChanged(newConfig);
    }

    public void onTerminate() {
        super.onTerminate();
        SDK.instance.onTerminate();
    }
}
