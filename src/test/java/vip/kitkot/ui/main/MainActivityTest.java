package vip.kitkot.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import vip.kitkot.Loopback;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Loopback.start();
    }

    @Test
    public void startPlaysFirstVideoThroughTheCache() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File file = new File(activity.getExternalCacheDir(), "0.mp4");
        Loopback.await(() -> activity.vProgress.getVisibility() == View.GONE);
        assertTrue(file.exists());
        assertTrue(java.util.Arrays.equals(Loopback.VIDEO, Files.readAllBytes(file.toPath())));
        assertEquals("/gtv-videos-bucket/sample/ForBiggerBlazes.mp4", Loopback.requests.get(0));
    }
}
