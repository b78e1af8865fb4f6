/*
 * Checks the state the App's onCreate leaves when Robolectric starts it: the singleton is the
 * running application, the initialized flag is set, and the video player's global config allows
 * playback on mobile networks and uses a CachedProgressManager.
 */
package mah.production.ve;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.player.progress.CachedProgressManager;

import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void onCreateSetsUpAnalyticsAndThePlayerConfig() {
        // Robolectric creates the manifest's App and runs its onCreate.
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertTrue("the agent marks itself initialized after every setup step", h.e.b.a.m.get());
        // sConfig is read by reflection from VideoViewManager's static field, so the test checks
        // the exact config object onCreate installed and does not build a new one.
        VideoViewConfig config = ReflectionHelpers.getStaticField(VideoViewManager.class, "sConfig");
        assertTrue(config.mPlayOnMobileNetwork);
        assertTrue(config.mProgressManager instanceof CachedProgressManager);
    }
}
