/*
 * Robolectric tests that run MainActivity and VideoStream against a local HTTP server started
 * before each test and stopped after it. Because the feed is read on a background thread, tests
 * poll with waitFor, which sleeps and drains the main looper so posted callbacks run. They check
 * the rows shown, row taps, the like buttons, the ad banner and interstitial, the video the player
 * loads, saved state and the check helper.
 */
package com.alvevia.nqt.koreanlearningtv;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.*;
import android.view.View;
import android.widget.*;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import feed.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    HttpServer server;

    @Before
    public void serveFeed() throws Exception {
        server = FeedServer.start();
    }

    @After
    public void stopFeed() {
        server.stop(0);
    }

    static void waitFor(BooleanSupplier done) {
        // Polls up to 500 times at 20 ms apart, about 10 seconds at most, running queued
        // main-thread tasks each round; the final assert makes a timeout fail the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(20000000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static ListView shown(ListView lv) {
        // The served feed is expected to give three rows; this waits until the ListView has laid
        // out that many children.
        waitFor(() -> lv.getChildCount() == 3);
        return lv;
    }

    static CharSequence title(ListView lv, int row) {
        return ((TextView) lv.getChildAt(row).findViewById(R.id.title)).getText();
    }

    ListView launcher() {
        // setup() runs create, start and resume, which starts the feed fetch.
        return Robolectric.buildActivity(MainActivity.class).setup().get().lv;
    }

    ActivityController<VideoStream> stream() {
        // Each call builds a fresh VideoStream whose link extra is greet002.
        return Robolectric.buildActivity(VideoStream.class, new Intent().putExtra("link", "greet002"));
    }

    @Test
    public void launcherShowsFeed() {
        ListView lv = shown(launcher());
        for (int i = 0; i < 3; i++) {
            System.out.println(title(lv, i));
        }
        assertEquals("Greetings in Korean", title(lv, 1));
        ImageView img = lv.getChildAt(0).findViewById(R.id.img);
        waitFor(() -> img.getDrawable() instanceof GlideBitmapDrawable);
    }

    @Test
    public void tapOnRowOpensVideoStream() {
        ListView lv = shown(launcher());
        // Position 2 is the row whose url the feed gives as count003.
        lv.performItemClick(null, 2, 2);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoStream.class.getName(), next.getComponent().getClassName());
        assertEquals("count003", next.getStringExtra("link"));
    }

    @Test
    public void likeButtonsSwap() {
        View row = shown(launcher()).getChildAt(0), likean = row.findViewById(R.id.likean), likehien = row.findViewById(R.id.likehien);
        likean.performClick();
        assertTrue(likehien.isShown() && !likean.isShown());
        likehien.performClick();
        assertTrue(likean.isShown() && !likehien.isShown());
    }

    @Test
    public void unreachableFeedLeavesListEmpty() {
        server.stop(0);
        ListView lv = launcher();
        // There is no condition to poll for, so this waits a fixed half second, then drains the
        // looper and checks that no adapter was ever set.
        LockSupport.parkNanos(500000000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(lv.getAdapter());
    }

    @Test
    public void playerLoadsLinkedVideo() {
        TextView player = stream().setup().get().findViewById(R.id.test);
        waitFor(() -> "greet002".equals(player.getText()));
    }

    @Test
    public void feedShowsBelowPlayer() {
        assertEquals("Counting to ten", title(shown(stream().setup().get().lv), 2));
    }

    @Test
    public void tapBelowPlayerReplacesStream() {
        VideoStream activity = stream().setup().get();
        shown(activity.lv).performItemClick(null, 0, 0);
        waitFor(activity::isFinishing);
        assertEquals("vowels01", shadowOf(activity).getNextStartedActivity().getStringExtra("link"));
    }

    @Test
    public void bannerHidesByOrientation() {
        // Only create() runs here, so the banner is still visible; once the activity is visible,
        // the stubbed AdView posts onAdLoaded and the banner is expected to hide. After it is
        // forced visible again, a landscape configuration change and a fresh create in landscape
        // must both leave it GONE.
        ActivityController<VideoStream> controller = stream().create();
        View banner = controller.get().findViewById(R.id.adView);
        assertEquals(VISIBLE, banner.getVisibility());
        controller.start().resume().visible();
        waitFor(() -> banner.getVisibility() == GONE);
        banner.setVisibility(VISIBLE);
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(GONE, banner.getVisibility());
        assertEquals(GONE, stream().create().get().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void backShowsInterstitial() {
        VideoStream activity = stream().setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // In these stubs, showing an interstitial puts up a toast, so the toast is the sign that
        // the ad was shown.
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void savedStateKeepsList() {
        Bundle state = new Bundle();
        ActivityController<VideoStream> saved = stream().setup();
        shown(saved.get().lv);
        saved.saveInstanceState(state);
        // A new activity restored from the saved Bundle is expected to show the same row titles.
        assertEquals("Greetings in Korean", title(shown(stream().setup(state).get().lv), 1));
    }

    @Test
    public void checkFindsUrl() {
        ArrayList<Korean> list = new ArrayList<>();
        VideoStream activity = new VideoStream();
        // Traced: with an empty list check returns true; after greet002 is added it returns false
        // for greet002 and true for count003.
        assertTrue(activity.check("greet002", list));
        list.add(new Korean("", "", "greet002"));
        assertFalse(activity.check("greet002", list));
        assertTrue(activity.check("count003", list));
    }
}
