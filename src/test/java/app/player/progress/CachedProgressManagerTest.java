/*
 * Checks CachedProgressManager's per-key playback positions. An unknown key reads 0, and saving
 * one key leaves another unchanged. Saving 0 clears a key, and an empty key is never stored.
 */
package app.player.progress;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CachedProgressManagerTest {

    @Test
    public void savesReadsBackAndRemovesOnZero() {
        CachedProgressManager manager = new CachedProgressManager();
        assertEquals(0, manager.getSavedProgress("file:///a.mp4"));
        manager.saveProgress("file:///a.mp4", 1234L);
        manager.saveProgress("file:///b.mp4", 99L);
        assertEquals(1234L, manager.getSavedProgress("file:///a.mp4"));
        manager.saveProgress("file:///a.mp4", 0L);
        assertEquals(0, manager.getSavedProgress("file:///a.mp4"));
        assertEquals(99L, manager.getSavedProgress("file:///b.mp4"));
        manager.saveProgress("", 5L);
        assertEquals(0, manager.getSavedProgress(""));
    }
}
