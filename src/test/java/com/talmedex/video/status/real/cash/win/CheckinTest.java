/*
 * Robolectric tests for the daily check-in screen that drive it through its dialogs and read back
 * preferences file 88. The first spends all three chances and checks the counter, the stored and
 * shown balance, the saved dates and the refusal of a fourth tap; the second seeds the count and
 * dates before opening the screen to check when chances come back.
 */
package com.talmedex.video.status.real.cash.win;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.talmedex.video.status.real.cash.win.Talmedex_UI.Talmedex_CheckinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckinTest {

    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("88", Context.MODE_PRIVATE);

    /**
     * Today shifted by offset days, in the dd-MMM-yyyy form the stored dates are compared with;
     * Calendar.add carries over month and year ends.
     */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat("dd-MMM-yyyy").format(c.getTime());
    }

    private static void tapGetCoins(Talmedex_CheckinActivity activity) {
        activity.findViewById(R.id.andro_tvGetcoins).performClick();
        // Idling runs what the click posted, such as showing a dialog, before the test looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void threeCheckinsEarnHundredEachThenTryTomorrow() {
        Talmedex_CheckinActivity activity = Robolectric.setupActivity(Talmedex_CheckinActivity.class);
        TextView count = activity.findViewById(R.id.tvCount);
        assertEquals("3", count.getText().toString());
        for (int i = 1; i <= 3; i++) {
            tapGetCoins(activity);
            ShadowDialog.getLatestDialog().findViewById(R.id.andro_tvWatch).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog success = ShadowDialog.getLatestDialog();
            success.findViewById(R.id.andro_tvGetcoins).performClick();
            // After round i the counter shows 3 - i and the balance 100 * i, so round 2 expects 1
            // and 200.
            assertEquals(String.valueOf(3 - i), count.getText().toString());
            assertEquals(String.valueOf(100 * i), prefs.getString("point", null));
            assertEquals(String.valueOf(100 * i), ((TextView) activity.findViewById(R.id.andro_Point)).getText().toString());
        }
        assertEquals(day(0), prefs.getString("last_checkin_data", null));
        assertEquals(day(1), prefs.getString("tom_date", null));
        Dialog last = ShadowDialog.getLatestDialog();
        tapGetCoins(activity);
        assertEquals("Try Tomorrow", ShadowToast.getTextOfLatestToast());
        // The latest dialog is unchanged, so the fourth tap opened none.
        assertEquals(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void chancesComeBackOnceFromTheSavedTomorrowDate() {
        for (int late = 0; late <= 1; late++) {
            // late 0 stores tomorrow's date as today, late 1 as yesterday; with check_count 0,
            // both must show 3 again.
            prefs.edit().putInt("check_count", 0).putString("last_checkin_data", day(-1 - late)).putString("tom_date", day(-late)).commit();
            Talmedex_CheckinActivity activity = Robolectric.setupActivity(Talmedex_CheckinActivity.class);
            assertEquals("3", ((TextView) activity.findViewById(R.id.tvCount)).getText().toString());
        }
        // The same date with a count of 2 must show 2, not a refill to 3.
        prefs.edit().putInt("check_count", 2).putString("tom_date", day(0)).commit();
        Talmedex_CheckinActivity reopened = Robolectric.setupActivity(Talmedex_CheckinActivity.class);
        assertEquals("2", ((TextView) reopened.findViewById(R.id.tvCount)).getText().toString());
    }
}
