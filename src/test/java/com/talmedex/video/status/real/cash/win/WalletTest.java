package com.talmedex.video.status.real.cash.win;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.talmedex.video.status.real.cash.win.Talmedex_UI.Talmedex_WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("88", Context.MODE_PRIVATE);

    /** Fills the form, taps Paytm (and its dialog's watch button) or PhonePe, and lets the rewarded video play. */
    private Talmedex_WalletActivity redeem(boolean paytm, String balance, String number, String coins) {
        prefs.edit().putString("point", balance).commit();
        ShadowToast.reset();
        Talmedex_WalletActivity activity = Robolectric.setupActivity(Talmedex_WalletActivity.class);
        ((EditText) activity.findViewById(R.id.andro_edtNumber)).setText(number);
        ((EditText) activity.findViewById(R.id.andro_edtCoins)).setText(coins);
        activity.findViewById(paytm ? R.id.andro_ivPaytm : R.id.andro_ivPhonepe).performClick();
        if (paytm) {
            ShadowDialog.getLatestDialog().findViewById(R.id.andro_tvWatch).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void assertRedeemed(boolean paytm) {
        Talmedex_WalletActivity activity = redeem(paytm, "5000", "9876543210", "5000");
        assertEquals("Your Request Successfully Submitted", ShadowToast.getTextOfLatestToast());
        assertEquals("0", prefs.getString("point", null));
        assertEquals("0", ((TextView) activity.findViewById(R.id.andro_Point)).getText().toString());
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
        redeem(paytm, "13000", "9876543210", "10000");
        assertEquals("Your Request Successfully Submitted", ShadowToast.getTextOfLatestToast());
        assertEquals("3000", prefs.getString("point", null));
    }

    @Test
    public void redeemsByPaytm() {
        assertRedeemed(true);
    }

    @Test
    public void redeemsByPhonepe() {
        assertRedeemed(false);
    }

    @Test
    public void checksNumberAndCoinsBeforeRedeeming() {
        String[][] cases = {
                // balance, number, coins, field with the error, error
                {"6000", "12345", "5000", "number", "Please Enter Valid Phone Number"},
                {"6000", "9876543210", "", "coins", "Please Enter Coins"},
                {"6000", "9876543210", "7000", "coins", "You need to some extra coins win"},
                {"20000", "9876543210", "4000", "coins", "Enter 5000"},
                {"20000", "9876543210", "6000", "coins", "Enter 8000"},
                {"20000", "9876543210", "9000", "coins", "Enter 10000"},
                {"20000", "9876543210", "12000", "coins", "Enter 10000"},
        };
        for (boolean paytm : new boolean[]{true, false}) {
            for (String[] c : cases) {
                Talmedex_WalletActivity activity = redeem(paytm, c[0], c[1], c[2]);
                EditText field = activity.findViewById(c[3].equals("number") ? R.id.andro_edtNumber : R.id.andro_edtCoins);
                assertEquals(c[4], String.valueOf(field.getError()));
                assertEquals(c[0], prefs.getString("point", null));
                assertNull(ShadowToast.getTextOfLatestToast());
            }
            redeem(paytm, "3000", "9876543210", "3000");
            assertEquals("You have to earn 5000 points", ShadowToast.getTextOfLatestToast());
            assertEquals("3000", prefs.getString("point", null));
        }
    }
}
