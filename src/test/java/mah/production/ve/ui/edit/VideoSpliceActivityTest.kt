/*
 * Drives the clip-joining screen end to end. Clips are handed in through the video_paths extra,
 * and the list loads them asynchronously. An optional drag move reorders them through the adapter.
 * The export then produces one file whose length is the sum of the clips and whose frame size
 * follows whichever clip ends up first. Every run of the helper also checks that a rebound row
 * shows the clip of its new position.
 */
package mah.production.ve.ui.edit

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import android.graphics.drawable.BitmapDrawable
import app.video.edit.VideoAdapter
import app.video.edit.VideoItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import java.io.File
import mah.production.ve_gif.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.TestMedia

@RunWith(RobolectricTestRunner::class)
class VideoSpliceActivityTest {
    @get:Rule val tmp = TemporaryFolder()

    /** Starts the screen on the clips as RouteActivity does, optionally reorders, exports; returns the output. */
    private fun splice(paths: List<String>, move: Pair<Int, Int>? = null): File {
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoSpliceActivity::class.java)
            .putStringArrayListExtra("video_paths", ArrayList(paths))
        val activity = Robolectric.buildActivity(VideoSpliceActivity::class.java, intent).setup().get()
        val recycler = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The list's adapter is wrapped for drag support, so the clip adapter is dug out of the
        // wrappers.
        val adapter = WrapperAdapterUtils.findWrappedAdapter(recycler.adapter, VideoAdapter::class.java)
        // Clips load asynchronously, so this waits up to 20 s for one entry per path; the order
        // must then match the input.
        assertTrue(TestMedia.waitUntil({ adapter.videos.size == paths.size }, 20000))
        assertEquals(paths, adapter.videos.map { it.videoPath })
        // a row bound again to another position, as when recycled, shows that position's clip
        assertTrue(TestMedia.waitUntil({ recycler.childCount == paths.size }, 5000))
        val row = recycler.findViewHolderForAdapterPosition(0) as VideoItemViewHolder
        // Binding goes through the outer adapter, so the wrappers' position mapping is exercised
        // as on recycling.
        recycler.adapter!!.bindViewHolder(row, 1)
        assertEquals("2", row.nameTextView.text.toString())
        // assertSame demands the very frame object the adapter holds for clip 1, not an equal
        // copy.
        assertSame(adapter.videos[1].frames[0], (row.imageView.drawable as BitmapDrawable).bitmap)
        move?.let { adapter.onMoveItem(it.first, it.second) }
        return TestMedia.export(activity, 0)
    }

    private fun size(file: File) = TestMedia.probe(file, "stream=width,height", "v:0").replace("\n", "x")

    @Test
    fun splicesClipsInOrderAtFirstClipSize() {
        val a = TestMedia.video(tmp.root, "a.mp4", 160, 120, 1, false)
        val b = TestMedia.video(tmp.root, "b.mp4", 96, 128, 2, false)
        val out = splice(listOf(a.path, b.path))
        // 1 s plus 2 s of input, within 0.3 s.
        assertEquals(3.0, TestMedia.duration(out), 0.3)
        assertEquals("160x120", size(out))
        // a second export from the same screen kind works too (unique clip and list names)
        val moved = splice(listOf(a.path, b.path), 0 to 1)
        assertEquals(3.0, TestMedia.duration(moved), 0.3)
        // Moving item 0 to 1 puts the 96x128 clip first, so the output takes its size.
        assertEquals("96x128", size(moved))
    }
}
