/*
 * Exercises the downloads tab against real files: two empty .mp4 files go into the shared download
 * folder, then the test plays the first and deletes the second through its confirm dialog.
 * BASE_URL points at a refusing port so the videos tab's first page fails locally instead of
 * reaching a server.
 */
package com.talmedex.video.status.real.cash.win;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.talmedex.video.status.real.cash.win.Talmedex_UI.Talmedex_DownloadPlayActivity;
import com.talmedex.video.status.real.cash.win.Talmedex_UI.Talmedex_FullVideoPlay_Activity;
import com.talmedex.video.status.real.cash.win.Talmedex_UI.Talmedex_VideotabActivity;
import com.talmedex.video.status.real.cash.win.Talmedex_Utils.Talmedex_Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    /**
     * Idles before the tap because findViewHolderForAdapterPosition returns null for rows not yet
     * laid out, and after it so work posted by the click has run.
     */
    private static void tapInRow(RecyclerView list, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * button is a DialogInterface.BUTTON_ constant naming which button of the latest AlertDialog
     * to click.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsPlaysAndDeletesDownloads() throws Exception {
        File folder = Talmedex_FullVideoPlay_Activity.getDownloadFolder();
        folder.mkdirs();
        File first = new File(folder, "a.mp4");
        File second = new File(folder, "b.mp4");
        assertTrue(first.createNewFile() && second.createNewFile());
        Talmedex_Constant.BASE_URL = TestBackend.refusing();
        Talmedex_VideotabActivity activity = Robolectric.setupActivity(Talmedex_VideotabActivity.class);
        activity.findViewById(R.id.andro_tabDownloads).performClick();
        RecyclerView list = activity.findViewById(R.id.andro_recyclerDownloads);
        // One row per file; showDownloads sorts by path, so row 0 is a.mp4 and row 1 is b.mp4.
        assertEquals(2, list.getAdapter().getItemCount());

        tapInRow(list, 0, R.id.andro_Play);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Talmedex_DownloadPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(first.getAbsolutePath(), play.getStringExtra("video_path"));
        Talmedex_DownloadPlayActivity player = Robolectric.buildActivity(Talmedex_DownloadPlayActivity.class, play).setup().get();
        VideoView video = player.findViewById(R.id.andro_videoView);
        ShadowVideoView shadowVideo = shadowOf(video);
        assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());
        video.stopPlayback();
        // Firing the completion listener after a stop must bring the video back to START on the
        // same file, so playback is expected to loop.
        shadowVideo.getOnCompletionListener().onCompletion(null);
        assertEquals(ShadowVideoView.START, shadowVideo.getCurrentVideoState());
        assertEquals(first.getAbsolutePath(), shadowVideo.getVideoURIString());

        tapInRow(list, 1, R.id.andro_Delete);
        // Cancelling must keep both the file and its row.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(second.exists());
        assertEquals(2, list.getAdapter().getItemCount());

        tapInRow(list, 1, R.id.andro_Delete);
        // Confirming must remove the file and its row and leave a.mp4 in place.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(second.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(first.exists());
    }
}
