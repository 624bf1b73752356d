/*
 * Checks that the app runs under BaseApplication, that a set-up GameActitity is the activity
 * SDK.instance holds, and that its content view has two children, the second a RelativeLayout.
 */
package com.fendaro.slicego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zenvenix.common.base.BaseApplication;
import org.zenvenix.common.base.SDK;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsWithItsApplicationAndTheAdLayout() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        GameActitity activity = Robolectric.buildActivity(GameActitity.class).setup().get();
        assertSame(activity, SDK.instance.getActivity());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(2, content.getChildCount());
        assertTrue(content.getChildAt(1) instanceof RelativeLayout);
    }
}
