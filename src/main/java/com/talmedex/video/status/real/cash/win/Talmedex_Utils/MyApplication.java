/*
 * Keeps the Application object in a static field during onCreate, so getContext can return a
 * Context anywhere. It returns null before onCreate runs.
 */
package com.talmedex.video.status.real.cash.win.Talmedex_Utils;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }
}
