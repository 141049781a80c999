/*
 * Plays one remote video full screen and can save it into the shared download folder. onCreate
 * reads the videoPath and videoName extras, starts playback of videoPath, and wires the download
 * button to a worker thread that runs download() and shows its result as a toast back on the UI
 * thread. download() streams the URL into a file named videoName plus .mp4 and reports any I/O
 * failure as false.
 */
package com.talmedex.video.status.real.cash.win.Talmedex_UI;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.talmedex.video.status.real.cash.win.R;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class Talmedex_FullVideoPlay_Activity extends AppCompatActivity {
    String videoPath, videoName;
    VideoView videoView;

    // The one folder that downloads are saved into and that the downloads tab lists
    public static File getDownloadFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Talmedex_Video_Status");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talmedex_full_video_play);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoPath = getIntent().getStringExtra("videoPath");
        videoName = getIntent().getStringExtra("videoName");

        findViewById(R.id.andro_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.andro_videoName)).setText(videoName);

        videoView = findViewById(R.id.andro_videoView);
        videoView.setVideoURI(Uri.parse(videoPath));
        videoView.start();

        findViewById(R.id.andro_Download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Network I/O is not allowed on Android's main thread, and a toast needs a thread
                // with a Looper, so the download and its report run on different threads.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final boolean saved = download();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(Talmedex_FullVideoPlay_Activity.this, saved ? "Video Downloaded" : "Download Failed", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).start();
            }
        });
    }

    private boolean download() {
        File folder = getDownloadFolder();
        folder.mkdirs();
        // An earlier file of the same name is overwritten, since FileOutputStream truncates it; a
        // null videoName yields null.mp4.
        File file = new File(folder, videoName + ".mp4");
        try (InputStream in = new URL(videoPath).openStream()) {
            // A download that breaks off leaves no part of the video behind
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                // This catch also takes failures to open or close the file; rethrowing sends the
                // error to the outer catch, so the method returns false.
                file.delete();
                throw e;
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
