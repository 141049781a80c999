/*
 * A full-screen invite screen with two buttons. One returns to the previous screen. The other
 * opens the system share chooser with a plain-text store link built from the running app's package
 * name, so the link follows whichever package is installed.
 */
package com.talmedex.video.status.real.cash.win.Talmedex_UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.talmedex.video.status.real.cash.win.R;

public class Talmedex_InviteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talmedex_invite);
        // This is set after setContentView and hides the status bar for this window only.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        findViewById(R.id.andro_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.andro_Invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // getPackageName supplies the id at run time, so the text needs no edit when the
                // package changes.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Watch videos and earn coins: https://play.google.com/store/apps/details?id=" + getPackageName());
                // createChooser makes the picker titled "Invite via" appear on every tap instead
                // of reusing a default sharing app.
                startActivity(Intent.createChooser(shareIntent, "Invite via"));
            }
        });
    }
}
