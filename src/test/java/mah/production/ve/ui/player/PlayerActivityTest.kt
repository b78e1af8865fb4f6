/*
 * Opens the player screen on a generated silent 160x120 clip of two seconds and checks that the
 * player it puts into the view is ready and set to play. The value 3 is the READY state in
 * ExoPlayer's numbering.
 */
package mah.production.ve.ui.player

import com.google.android.exoplayer2.ui.PlayerView
import mah.production.ve_gif.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.TestMedia

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test
    fun preparesAndPlaysTheGivenVideo() {
        val video = TestMedia.video(tmp.root, "p.mp4", 160, 120, 2, false)
        // as VideoItemClickListener kind 3 and RouteActivity start it
        val activity = TestMedia.open(PlayerActivity::class.java, video)
        val player = activity.findViewById<PlayerView>(R.id.simpleExoPlayerView).player!!
        assertEquals(3, player.playbackState)
        assertTrue(player.playWhenReady)
        // the player knows the given file's length: a seek past the end stops there
        player.seekTo(60000)
        // The expected end uses the same rounding of ffprobe's seconds that TestMedia.register
        // hands to the metadata retriever, so the player's duration and this value agree to the
        // millisecond.
        assertEquals(Math.round(TestMedia.duration(video) * 1000), player.currentPosition)
    }
}
