/*
 * Checks the hand-off between MainActivity and FloatingViewService. The Widget button finishes the
 * activity and starts the service. A tap on the service's overlay view opens MainActivity, and
 * destroying the service removes the view. A launch of MainActivity stops a widget that the
 * ActivityManager reports as running.
 */
package com.maven.tech.speechtotext.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatingViewServiceTest {

    @Test
    public void widgetButtonHandsOverToFloatingViewAndTapReturns() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = MainActivityTest.launch(true);
        MainActivityTest.tap(activity, "Widget");
        assertTrue(activity.isFinishing());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FloatingViewService.class.getName(), started.getComponent().getClassName());

        // Robolectric only records the startService intent and never creates the service, so the
        // test builds it directly to run onCreate.
        ServiceController<FloatingViewService> service = Robolectric.buildService(FloatingViewService.class).create();
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
        View floating = views.get(views.size() - 1); // above the closing activity's window
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) floating.getLayoutParams();
        // Passes only when Robolectric runs at API 26 or higher, because below that the service
        // uses TYPE_PHONE.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);

        floating.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The flag is required because the activity is started from a service rather than from an
        // activity.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        service.destroy();
        // The view list is read again after destroy, so it reflects the removal done in onDestroy.
        assertFalse(((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews().contains(floating));
    }

    @Test
    public void openingTheAppStopsARunningWidget() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, FloatingViewService.class);
        // Makes the ActivityManager list FloatingViewService as running; the test then expects the
        // launch to answer with a stopService intent for that class.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));

        MainActivityTest.launch(true);
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(FloatingViewService.class.getName(), stopped.getComponent().getClassName());
    }
}
