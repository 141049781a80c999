package com.talmedex.video.status.real.cash.win.Talmedex_Utils;

import android.app.Activity;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Methods {

    private Activity ctx;

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    public Methods(Activity ctx) {
        this.ctx = ctx;
        pref = ctx.getSharedPreferences("88", 0); // 0 - for private mode
        this.editor = pref.edit();

    }

    public String getPoint() {
        return pref.getString("point", "0");
    }

    public void savePoint(String point) {
        editor.putString("point", point);
        editor.commit();
    }

    public String getSpin() {
        MyApplication.getContext();
        String strName = pref.getString("SPIN", "10");
        return strName;
    }

    public boolean getShare() {
        MyApplication.getContext();
        boolean check = pref.getBoolean("share", true);
        return check;
    }

    public String getLastCheckinDate() {

        final Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy");
        String lastCheckinDate = sdf1.format(c.getTime());

        String last_checkin_date = pref.getString("last_checkin_data", "");
        return last_checkin_date;

    }

    public void setLastCheckInDate(String last_checkin_date) {
        editor.putString("last_checkin_data", last_checkin_date);
        editor.commit();
    }


    public String getTomorrowDate() {

        String value = pref.getString("tom_date", "");
        return value;

    }

    public void setTomorrowDate(String tom_date) {
        editor.putString("tom_date", tom_date);
        editor.commit();
    }


    public int getCheckcount() {
        return pref.getInt("check_count", 3);
    }

    public void setCheckcount(int check_count) {
        editor.putInt("check_count", check_count);
        editor.commit();
    }

    public boolean getGift() {
        boolean check = pref.getBoolean("gift_visibility", true);
        return check;
    }

    public void setGift(boolean check) {
        editor.putBoolean("gift_visibility", check);
        editor.commit();
    }

}
