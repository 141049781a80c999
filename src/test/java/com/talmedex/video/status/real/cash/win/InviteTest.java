/*
 * Checks that the invite button opens a share chooser wrapping a plain-text ACTION_SEND whose text
 * carries the store page link for this app's package.
 */
package com.talmedex.video.status.real.cash.win;

import android.content.Intent;

import com.talmedex.video.status.real.cash.win.Talmedex_UI.Talmedex_InviteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @Test
    public void sharesTheStoreLink() {
        Talmedex_InviteActivity activity = Robolectric.setupActivity(Talmedex_InviteActivity.class);
        activity.findViewById(R.id.andro_Invite).performClick();
        // getNextStartedActivity gives the intent passed to startActivity, here the chooser
        // itself.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=com.talmedex.video.status.real.cash.win"));
    }
}
