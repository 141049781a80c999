/*
 * Plays, full screen, the video whose location arrives in the video_path intent extra, using an
 * ExoMedia VideoView. Each time playback completes it sets the same URI again and restarts, so the
 * video loops until the user goes back. The back image calls the normal back navigation.
 */
package com.talmedex.video.status.real.cash.win.Talmedex_UI;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.talmedex.video.status.real.cash.win.R;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

public class Talmedex_DownloadPlayActivity extends AppCompatActivity {
    String videoPath;
    VideoView videoView;
    ImageView ivBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talmedex_download_play);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This extra is the screen's only input, and getStringExtra returns null when the caller
        // did not put it.
        videoPath = getIntent().getStringExtra("video_path");
        ivBack = findViewById(R.id.andro_Back);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        videoView = findViewById(R.id.andro_videoView);

        videoView.setVideoURI(Uri.parse(videoPath));
        videoView.start();

        // Loop playback by restarting the same video when it ends
        videoView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {

                videoView.setVideoURI(Uri.parse(videoPath));
                videoView.start();

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
