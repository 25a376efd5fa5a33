/*
 * A started service that keeps a small view from R.layout.floating_widget on screen above other
 * apps for as long as it lives. onCreate inflates the view, adds it to the WindowManager as an
 * overlay and makes a tap on it start MainActivity. onDestroy removes that same view. The two
 * fields carry the view and its manager from onCreate to onDestroy. The service offers no binding.
 */
package com.maven.tech.speechtotext.all;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * The floating widget shown over other apps while MainActivity is closed. A tap on it opens
 * MainActivity, which stops this service.
 */
public class FloatingViewService extends Service {

    private WindowManager mWindowManager;
    private View mFloatingView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mFloatingView = LayoutInflater.from(this).inflate(R.layout.floating_widget, null);
        // TYPE_APPLICATION_OVERLAY exists only from API 26; older versions get TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        mFloatingView.setOnClickListener(view -> {
            Intent intent = new Intent(this, MainActivity.class);
            // A Service is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mWindowManager.addView(mFloatingView, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view removed must be the instance added in onCreate.
        mWindowManager.removeView(mFloatingView);
    }
}
