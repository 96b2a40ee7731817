/*
 * Runs MainActivity end to end against the loopback server. start waits for the first video to
 * load, fling sends synthetic swipes, key reads the current video's key from the long-press toast
 * on Home, and heart reads the like animation's settled frame. The tests cover caching the
 * streamed file, next and previous with wraparound, likes and the favourites grid, tabs, sharing
 * through the file provider and the first-run hint. Several tests call start twice and expect
 * position, tab and favourites to carry over to the new activity.
 */
package vip.kitkot.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import vip.kitkot.KitKotApp;
import vip.kitkot.Loopback;
import vip.kitkot.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int LIKED = 29;
    /**
     * Path of the first video in the app's list, the only one a fresh start asks for.
     */
    private static final String BLAZES = "/gtv-videos-bucket/sample/ForBiggerBlazes.mp4";

    @Before
    public void setUp() throws Exception {
        Loopback.start();
    }

    /** Starts MainActivity as the launcher does and waits until its first video plays. */
    private static MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both conditions are needed: a hidden spinner means the video has loaded, and a loaded
        // heart composition means that heart() and clicks on it act on a real animation.
        Loopback.await(() -> activity.vProgress.getVisibility() == View.GONE
            && activity.lottieLike.getComposition() != null);
        return activity;
    }

    /** The current video's key, as a long press on Home shows it. */
    private static String key(MainActivity activity) {
        activity.tvHome.performLongClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void fling(MainActivity activity, float dx, float dy) {
        // Sends a down, three moves and an up 10 ms apart, ending dx and dy away from (160, 240).
        // With dy -150 the angle is 90 degrees, an up swipe, so the next video plays. With dy 150
        // it is 270, down, the previous one. dx 150 gives 0, right, which plays the previous
        // video; dx -150 gives 180, left, which plays the next.
        long time = SystemClock.uptimeMillis();
        float x = 160;
        float y = 240;
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            int action = i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            activity.dispatchTouchEvent(
                MotionEvent.obtain(time, time + 10 * i, action, x + dx * i / 4, y + dy * i / 4, 0));
        }
    }

    /** A tap; the looper then runs, as ButterKnife takes a further tap only after that. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The heart's frame once its animation has run: 0 not liked, the last one (29) liked. */
    private static int heart(MainActivity activity) {
        // Advances the main looper's clock two seconds so the animation finishes before its frame
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity.lottieLike.getFrame();
    }

    @Test
    public void startStreamsTheFirstVideoIntoTheCacheAndHidesTheSpinner() throws Exception {
        MainActivity activity = start();
        // Exactly one request is made, and the cache file 0.mp4 for key 0 holds the served bytes
        // byte for byte.
        assertEquals(Arrays.asList(BLAZES), Loopback.requests);
        File file = new File(activity.getExternalCacheDir(), "0.mp4");
        assertArrayEquals(Loopback.VIDEO, Files.readAllBytes(file.toPath()));
        assertEquals("0", key(activity));
    }

    @Test
    public void secondPlayIsServedFromTheCachedFile() throws Exception {
        MainActivity activity = start();
        // Next, then previous: the second video is fetched, and going back to video 0 makes no new
        // request because its cached file is played.
        for (int dy : new int[] {-150, 150}) {
            fling(activity, 0, dy);
            Loopback.await(() -> activity.vProgress.getVisibility() == View.GONE);
        }
        assertEquals("0", key(activity));
        assertEquals(Arrays.asList(BLAZES, "/gtv-videos-bucket/sample/ForBiggerEscapes.mp4"),
            Loopback.requests);
    }

    @Test
    public void playerErrorHidesTheSpinner() throws Exception {
        MainActivity activity = start();
        // That path is not under /gtv-videos-bucket/, so the loopback answers 404. The spinner
        // shows while loading and hides once the player fails, and the test expects a logged
        // message that contains 502.
        activity.mPresenter.loadVideo("7", "https://storage.googleapis.com/missing.mp4");
        assertEquals(View.VISIBLE, activity.vProgress.getVisibility());
        Loopback.await(() -> activity.vProgress.getVisibility() == View.GONE);
        assertTrue(ShadowLog.getLogsForTag("xxx").stream().anyMatch(log -> log.msg.contains("502")));
    }

    @Test
    public void stopPausesTheVideoAndStartPlaysItAgain() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Loopback.await(() -> controller.get().vProgress.getVisibility() == View.GONE);
        ShadowLog.clear();
        // Stopping must pause playback at once; after resuming, the test waits until playing is
        // reported again.
        controller.pause().stop();
        assertTrue(playing().contains("onIsPlayingChanged false"));
        controller.restart().resume();
        Loopback.await(() -> playing().endsWith("onIsPlayingChanged true"));
    }

    /**
     * Joins every onIsPlayingChanged message in order, so endsWith checks the latest state.
     */
    private static String playing() {
        return ShadowLog.getLogsForTag("xxx").stream().map(log -> log.msg)
            .filter(msg -> msg.startsWith("onIsPlayingChanged")).reduce("", String::concat);
    }

    @Test
    public void aCacheThatCannotBeMadeHidesTheSpinnerAndLeavesNothingToShare() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalCacheDir();
        // Replaces the external cache directory with a plain file so the cache can't be made; the
        // spinner must then be hidden and share must start nothing.
        assertTrue(dir.delete() && dir.createNewFile());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, activity.vProgress.getVisibility());
        click(activity.btnShare);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** An app whose db has a blank line after its first video, so the second one has id 2. */
    public static class BlankLineApp extends KitKotApp {
        /**
         * Built on the first call and kept, so every later call returns the same AssetManager.
         */
        private AssetManager assets;

        @Override
        public AssetManager getAssets() {
            if (assets == null) {
                // Writes a one-entry zip whose assets/db holds two URLs split by an empty line,
                // then loads it as an asset path in place of the app's own assets.
                File apk = new File(getCacheDir(), "db.apk");
                try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
                    zip.putNextEntry(new ZipEntry("assets/db"));
                    zip.write(("https://storage.googleapis.com/gtv-videos-bucket/a.mp4\n\n"
                        + "https://storage.googleapis.com/gtv-videos-bucket/b.mp4\n").getBytes());
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                assets = new AssetManager();
                assets.addAssetPath(apk.getPath());
            }
            return assets;
        }
    }

    @Test
    @Config(application = BlankLineApp.class)
    public void heartFollowsTheVideoIdWhenTheDbHasABlankLine() throws Exception {
        MainActivity activity = start();
        // The second video's key is 2, matching its line in the db. Liking it, leaving it and
        // coming back must show the heart by that id.
        fling(activity, 0, -150);
        assertEquals("2", key(activity));
        click(activity.lottieLike);
        fling(activity, 0, -150);
        fling(activity, 0, 150);
        assertEquals(LIKED, heart(activity));
        click(activity.lottieLike);
        assertTrue(activity.mPresenter.getVideoFavList().isEmpty());
        assertEquals(0, heart(activity));
    }

    @Test
    public void flingsPlayNextAndPreviousWrappingAndThePositionIsRestored() throws Exception {
        MainActivity activity = start();
        fling(activity, 0, -150);
        assertEquals("1", key(activity));
        // With keys 0 to 4: up goes to 1, right back to 0, down wraps to 4, left wraps to 0, and
        // left again goes to 1. A fresh start then resumes at 1 because the position was saved.
        fling(activity, 150, 0);
        fling(activity, 0, 150);
        assertEquals("4", key(activity));
        fling(activity, -150, 0);
        assertEquals("0", key(activity));
        fling(activity, -150, 0);
        assertEquals("1", key(activity));
        assertEquals("1", key(start()));
    }

    @Test
    public void heartTogglesTheFavouriteAndALoadedVideoShowsItsState() throws Exception {
        MainActivity activity = start();
        click(activity.lottieLike);
        assertEquals(0, activity.mPresenter.getVideoFavList().get(0).getId());
        assertEquals(LIKED, heart(activity));
        fling(activity, 0, -150);
        assertEquals(0, heart(activity));
        fling(activity, 0, 150);
        assertEquals(LIKED, heart(activity));
        // A second activity reads the same stored favourites, one entry.
        assertEquals(1, start().mPresenter.getVideoFavList().size());
        click(activity.lottieLike);
        assertTrue(activity.mPresenter.getVideoFavList().isEmpty());
        assertEquals(0, heart(activity));
    }

    @Test
    public void tabsSwitchTheViewAndAreRestored() throws Exception {
        MainActivity activity = start();
        click(activity.tvFav);
        assertActive(activity.tvFav, activity.tvHome);
        assertEquals(View.VISIBLE, activity.rvFavList.getVisibility());
        assertEquals(View.GONE, activity.lottieLike.getVisibility());
        // Two columns by default; the sw600dp test below expects three.
        assertEquals(2, ((GridLayoutManager) activity.rvFavList.getLayoutManager()).getSpanCount());
        // start() builds a new activity, which must come back on the favourites tab.
        MainActivity restarted = start();
        assertActive(restarted.tvFav, restarted.tvHome);
        click(restarted.tvHome);
        assertActive(restarted.tvHome, restarted.tvFav);
        assertEquals(View.GONE, restarted.rvFavList.getVisibility());
        assertEquals(View.VISIBLE, restarted.btnShare.getVisibility());
    }

    private static void assertActive(TextView active, TextView other) {
        // Active tab text is opaque white and bold; the other tab is plain.
        assertEquals(0xFFFFFFFF, active.getCurrentTextColor());
        assertEquals(Typeface.DEFAULT_BOLD, active.getTypeface());
        assertEquals(Typeface.DEFAULT, other.getTypeface());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void gridHasThreeColumnsOnATablet() throws Exception {
        MainActivity activity = start();
        assertEquals(3, ((GridLayoutManager) activity.rvFavList.getLayoutManager()).getSpanCount());
    }

    @Test
    public void favouritesGridPlaysAndUnlikesItsItems() throws Exception {
        MainActivity activity = start();
        click(activity.lottieLike);
        fling(activity, 0, -150);
        click(activity.lottieLike);
        click(activity.tvFav);
        RecyclerView grid = activity.rvFavList;
        // Videos 0 and 1 were liked, so the grid holds two items, the second showing number 1.
        assertEquals(2, grid.getChildCount());
        assertEquals("1", ((TextView) grid.getChildAt(1).findViewById(R.id.tvNumber)).getText());

        // Tapping an item switches back to the player, plays that video and shows it as liked.
        click(grid.getChildAt(0));
        assertEquals(View.VISIBLE, activity.lottieLike.getVisibility());
        assertEquals("0", key(activity));
        assertEquals(LIKED, heart(activity));

        click(activity.tvFav);
        click(grid.getChildAt(1).findViewById(R.id.btnUnlike));
        assertEquals(1, grid.getChildCount());
        assertEquals(View.VISIBLE, grid.getVisibility());
        click(activity.tvHome);
        assertEquals(0, heart(activity));
        click(activity.tvFav);
        click(grid.getChildAt(0).findViewById(R.id.btnUnlike));
        // Once the last favourite is removed, the grid hides and the player's heart shows again.
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, activity.lottieLike.getVisibility());
    }

    @Test
    public void shareSendsTheCachedVideoThroughTheFileProvider() throws Exception {
        MainActivity activity = start();
        click(activity.btnShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.share_title), send.getStringExtra(Intent.EXTRA_TITLE));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("vip.kitkot"));
        assertEquals(activity.getString(R.string.share_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI uses the fileProvider authority and the cached 0.mp4, and reading it
        // through the content resolver gives the served bytes.
        assertEquals("content://vip.kitkot.fileProvider/videos/0.mp4", uri.toString());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Loopback.VIDEO, in.readAllBytes());
        }
    }

    @Test
    public void swipeHintShowsOnlyOnTheFirstRun() throws Exception {
        MainActivity activity = start();
        TextView hint = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.swipe_hint), hint.getText().toString());
        assertTrue(hint.isShown());
        // reset drops the recorded dialogs, so the null check sees only what the second start
        // shows.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
