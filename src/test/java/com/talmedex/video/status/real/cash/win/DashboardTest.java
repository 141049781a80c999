/*
 * Checks the dashboard under Robolectric: the balance comes from the point entry of preferences
 * file 88 at start and again after resume, each tile starts its own screen, the privacy tile opens
 * a web link, and back must be pressed twice to finish.
 */
package com.talmedex.video.status.real.cash.win;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.talmedex.video.status.real.cash.win.Talmedex_UI.Talmedex_CheckinActivity;
import com.talmedex.video.status.real.cash.win.Talmedex_UI.Talmedex_DashboardActivity;
import com.talmedex.video.status.real.cash.win.Talmedex_UI.Talmedex_InviteActivity;
import com.talmedex.video.status.real.cash.win.Talmedex_UI.Talmedex_OfferActivity;
import com.talmedex.video.status.real.cash.win.Talmedex_UI.Talmedex_VideotabActivity;
import com.talmedex.video.status.real.cash.win.Talmedex_UI.Talmedex_WalletActivity;
import com.talmedex.video.status.real.cash.win.Talmedex_Utils.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void showsBalanceAndStartsEachScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("88", Context.MODE_PRIVATE).edit().putString("point", "250").commit();
        // buildActivity keeps the controller so the test can drive pause and resume later.
        ActivityController<Talmedex_DashboardActivity> controller = Robolectric.buildActivity(Talmedex_DashboardActivity.class).setup();
        Talmedex_DashboardActivity dashboard = controller.get();
        TextView point = dashboard.findViewById(R.id.andro_Point);
        assertEquals("250", point.getText().toString());

        app.getSharedPreferences("88", Context.MODE_PRIVATE).edit().putString("point", "350").commit();
        // Pausing and resuming without recreating must show 350, so the balance is expected to be
        // reread on resume.
        controller.pause().resume();
        assertEquals("350", point.getText().toString());

        ShadowActivity shadow = shadowOf(dashboard);
        // Drops activities started during setup so each getNextStartedActivity below returns what
        // a tile click started.
        shadow.clearNextStartedActivities();
        // tiles and screens are parallel arrays: tile i must start screens[i], so change both
        // together.
        int[] tiles = {R.id.andro_dailycheck, R.id.andro_payment, R.id.andro_watchvideo, R.id.andro_invite, R.id.andro_offer};
        Class<?>[] screens = {Talmedex_CheckinActivity.class, Talmedex_WalletActivity.class, Talmedex_VideotabActivity.class,
                Talmedex_InviteActivity.class, Talmedex_OfferActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            dashboard.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }

        dashboard.findViewById(R.id.andro_privacy).performClick();
        Intent privacy = shadow.getNextStartedActivity();
        // The link is opened through an ACTION_VIEW intent, not a screen of the app.
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy-policy.example/", privacy.getDataString());

        // The first back press must leave the activity running; only the second finishes it.
        dashboard.onBackPressed();
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }
}
