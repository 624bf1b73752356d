/*
 * Contract for listeners that SDK sends activity lifecycle events to. Only onCreate carries the
 * activity, so an implementer must keep it if later callbacks need it.
 */
package org.zenvenix.common.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface IActivityCallback {
    void onCreate(Activity activity, Bundle bundle);

    void onStart();

    void onResume();

    void onRestart();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
