/*
 * Wraps one private SharedPreferences file for the reward features. It stores the point balance as
 * a string, a spin count, a share flag, check-in and next-day dates, a check counter and a gift
 * flag. Every setter writes through the single Editor made in the constructor and commits
 * synchronously, so a getter called afterwards returns the new value.
 */
package com.talmedex.video.status.real.cash.win.Talmedex_Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class Methods {

    private Activity ctx;

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    public Methods(Activity ctx) {
        this.ctx = ctx;
        // Every instance opens the same file, "88", so a balance saved through one Methods object
        // is read by any other.
        pref = ctx.getSharedPreferences("88", Context.MODE_PRIVATE);
        this.editor = pref.edit();

    }

    public String getPoint() {
        // Returns "0" until a balance has been saved; callers parse the value with Integer.
        return pref.getString("point", "0");
    }

    public void savePoint(String point) {
        editor.putString("point", point);
        // commit blocks until the write finishes, and its boolean result is not checked.
        editor.commit();
    }

    public String getSpin() {
        MyApplication.getContext();
        return pref.getString("SPIN", "10");
    }

    public boolean getShare() {
        MyApplication.getContext();
        return pref.getBoolean("share", true);
    }

    public String getLastCheckinDate() {

        return pref.getString("last_checkin_data", "");

    }

    public void setLastCheckInDate(String last_checkin_date) {
        editor.putString("last_checkin_data", last_checkin_date);
        editor.commit();
    }


    public String getTomorrowDate() {

        return pref.getString("tom_date", "");

    }

    public void setTomorrowDate(String tom_date) {
        editor.putString("tom_date", tom_date);
        editor.commit();
    }


    public int getCheckcount() {
        // Defaults to 3 when no value has been stored.
        return pref.getInt("check_count", 3);
    }

    public void setCheckcount(int check_count) {
        editor.putInt("check_count", check_count);
        editor.commit();
    }

    public boolean getGift() {
        return pref.getBoolean("gift_visibility", true);
    }

    public void setGift(boolean check) {
        editor.putBoolean("gift_visibility", check);
        editor.commit();
    }

}
