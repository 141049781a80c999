/*
 * Drives the videos tab and the full-screen player against a TestBackend serving a temporary data
 * folder, plus two network cases built by hand. The main test makes eleven small files under
 * data/Hindi, checks the first page, follows a thumbnail tap into the player, scrolls to pull page
 * 2, checks each visible video row against its real position, and downloads Song 01. The others
 * cut a download off mid-stream and point BASE_URL at a refusing port.
 */
package com.talmedex.video.status.real.cash.win;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talmedex.video.status.real.cash.win.Talmedex_Adapter.Talmedex_VideosAdapter;
import com.talmedex.video.status.real.cash.win.Talmedex_UI.Talmedex_FullVideoPlay_Activity;
import com.talmedex.video.status.real.cash.win.Talmedex_UI.Talmedex_VideotabActivity;
import com.talmedex.video.status.real.cash.win.Talmedex_Utils.Talmedex_Constant;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideotabTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void listsPagesAndDownloadsAVideo() throws Exception {
        File hindi = temp.newFolder("data", "Hindi");
        for (int i = 1; i <= 11; i++) {
            // %02d pads to two digits, giving Song 01 to Song 11, and the bytes video i let the
            // downloaded copy be matched.
            Files.write(new File(hindi, String.format("Song %02d.mp4", i)).toPath(), ("video " + i).getBytes());
        }
        try (TestBackend backend = new TestBackend(new File(temp.getRoot(), "data"))) {
            Talmedex_Constant.BASE_URL = backend.url;
            Talmedex_VideotabActivity activity = Robolectric.setupActivity(Talmedex_VideotabActivity.class);
            final RecyclerView list = activity.findViewById(R.id.andro_recyclerVideos);
            final Talmedex_VideosAdapter adapter = (Talmedex_VideosAdapter) list.getAdapter();
            TestBackend.idleUntil(() -> adapter.getItemCount() > 0);
            // The first page must hold ten videos plus two extra rows, with the banner row at 4
            // and a video row, view type 0, at 5.
            assertEquals(10 + 2, adapter.getItemCount());
            assertEquals(Talmedex_VideosAdapter.Banner, adapter.getItemViewType(4));
            assertEquals(0, adapter.getItemViewType(5));
            Talmedex_VideosAdapter.MovieViewHolder first = (Talmedex_VideosAdapter.MovieViewHolder) list.findViewHolderForAdapterPosition(0);
            assertEquals("Song 01", ((TextView) first.itemView.findViewById(R.id.andro_movie_title)).getText().toString());
            assertEquals("Hindi", ((TextView) first.itemView.findViewById(R.id.andro_Lang)).getText().toString());

            first.itemView.findViewById(R.id.ivThumb).performClick();
            Intent play = shadowOf(activity).getNextStartedActivity();
            assertEquals(Talmedex_FullVideoPlay_Activity.class.getName(), play.getComponent().getClassName());
            // Backend URL, folder and file name, with the space encoded as %20.
            assertEquals(backend.url + "Hindi/Song%2001.mp4", play.getStringExtra("videoPath"));
            assertEquals("Song 01", play.getStringExtra("videoName"));

            // Scrolling far past the end fires onScrolled with dy > 0 and the last row in view,
            // requesting page 2.
            list.scrollBy(0, 100000);
            // getItem(10), the eleventh video, being Song 11 shows page 2 arrived; the count
            // becomes 11 videos plus three extra rows.
            TestBackend.idleUntil(() -> "Song 11".equals(adapter.getItem(10).getTitle()));
            assertEquals(11 + 3, adapter.getItemCount());
            // The second scroll and idle lay out the rows page 2 added, so position 13 has a view
            // holder.
            list.scrollBy(0, 100000);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Song 11", title(list.findViewHolderForAdapterPosition(13)));
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
                if (row.getItemViewType() == 0) {
                    // getRealPosition maps an adapter position to a data index past the extra
                    // rows; each bound video row must show that item's title.
                    assertEquals(adapter.getItem(adapter.getRealPosition(row.getAdapterPosition())).getTitle(), title(row));
                }
            }

            // Built inside the try so the download reaches the backend while it still runs.
            Talmedex_FullVideoPlay_Activity player = Robolectric.buildActivity(Talmedex_FullVideoPlay_Activity.class, play).setup().get();
            player.findViewById(R.id.andro_Download).performClick();
            TestBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Video Downloaded", ShadowToast.getTextOfLatestToast());
            File saved = new File(Talmedex_FullVideoPlay_Activity.getDownloadFolder(), "Song 01.mp4");
            assertArrayEquals("video 1".getBytes(), Files.readAllBytes(saved.toPath()));
        }
    }

    private static String title(RecyclerView.ViewHolder row) {
        return ((TextView) row.itemView.findViewById(R.id.andro_movie_title)).getText().toString();
    }

    @Test
    public void droppedDownloadLeavesNoFile() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Intent play = new Intent().putExtra("videoPath", "http://127.0.0.1:" + server.getLocalPort() + "/a.mp4").putExtra("videoName", "a");
            Talmedex_FullVideoPlay_Activity player = Robolectric.buildActivity(Talmedex_FullVideoPlay_Activity.class, play).setup().get();
            player.findViewById(R.id.andro_Download).performClick();
            try (Socket client = server.accept()) {
                // Headers promise 100000 bytes but only a short body follows; the pause lets part
                // of it reach a.mp4.
                client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\npart of a video".getBytes());
                Thread.sleep(500);
                // A linger of zero makes close reset the connection, so the player's read fails
                // with an IOException instead of reaching an end of stream.
                client.setSoLinger(true, 0);
            }
            TestBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
            // The partial file must be gone, removed by the inner catch of download().
            assertFalse(new File(Talmedex_FullVideoPlay_Activity.getDownloadFolder(), "a.mp4").exists());
        }
    }

    @Test
    public void refusingBackendLeavesAnEmptyList() throws Exception {
        // Page 1 adds no loading footer, so when it fails against a port with no listener the list
        // must stay at zero rows.
        Talmedex_Constant.BASE_URL = TestBackend.refusing();
        Talmedex_VideotabActivity activity = Robolectric.setupActivity(Talmedex_VideotabActivity.class);
        TestBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unable to load videos", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.andro_recyclerVideos)).getAdapter().getItemCount());
    }
}
