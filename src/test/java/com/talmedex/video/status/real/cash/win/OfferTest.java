/*
 * Tests the offers screen against a TestBackend serving a temporary folder and against a refusing
 * port. The first test writes eleven offer lines, each a name, a logo file and a link joined by |,
 * points DATA_URL_First at the backend, then checks the rows, the extra rows mixed in and which
 * taps open a link.
 */
package com.talmedex.video.status.real.cash.win;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.talmedex.video.status.real.cash.win.Talmedex_UI.Talmedex_OfferActivity;
import com.talmedex.video.status.real.cash.win.Talmedex_Utils.Talmedex_Constant;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfferTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void listsOffersAndOpensTheTappedOne() throws Exception {
        StringBuilder offers = new StringBuilder();
        for (int i = 1; i <= 11; i++) {
            offers.append("Offer ").append(i).append("|logo.png|https://offer.example/").append(i).append('\n');
        }
        Files.write(temp.newFile("offers.txt").toPath(), offers.toString().getBytes());
        // A one-byte logo.png makes the logo each line names exist in the served folder.
        Files.write(temp.newFile("logo.png").toPath(), new byte[]{1});
        try (TestBackend backend = new TestBackend(temp.getRoot())) {
            Talmedex_Constant.DATA_URL_First = backend.url + "Google_Play_API/smart_first.php";
            Talmedex_OfferActivity activity = Robolectric.setupActivity(Talmedex_OfferActivity.class);
            final ListView list = activity.findViewById(R.id.andro_listOffer);
            // The list fills from a background fetch, so the main looper is idled until rows
            // appear.
            TestBackend.idleUntil(() -> list.getCount() > 0);
            // Eleven offers plus three nameless rows make 14; with an extra row at 4, Offer 5 sits
            // at 5 and Offer 11 at 13.
            assertEquals(11 + 3, list.getCount());
            assertEquals("Offer 1", ((TextView) list.getChildAt(0).findViewById(R.id.txtname)).getText().toString());
            assertNull(list.getChildAt(4).findViewById(R.id.txtname));
            assertEquals("Offer 5", ((TextView) list.getChildAt(5).findViewById(R.id.txtname)).getText().toString());

            // Tapping the extra row must start nothing.
            list.performItemClick(list.getChildAt(4), 4, 0);
            assertNull(shadowOf(activity).getNextStartedActivity());
            // Row 13 is built through getView since it may lie below the visible children.
            assertEquals("Offer 11", ((TextView) list.getAdapter().getView(13, null, list).findViewById(R.id.txtname)).getText().toString());
            list.performItemClick(null, 13, 0);
            Intent open = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals("https://offer.example/11", open.getDataString());
        }
    }

    @Test
    public void refusingBackendGivesAnEmptyList() throws Exception {
        Talmedex_Constant.DATA_URL_First = TestBackend.refusing() + "Google_Play_API/smart_first.php";
        Talmedex_OfferActivity activity = Robolectric.setupActivity(Talmedex_OfferActivity.class);
        TestBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unable to load offers", ShadowToast.getTextOfLatestToast());
        // A failed load must leave no rows at all, extras included.
        assertEquals(0, ((ListView) activity.findViewById(R.id.andro_listOffer)).getCount());
    }
}
