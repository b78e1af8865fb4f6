package io.microshow.rxffmpeg;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class RxFFmpegInvokeTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Records what a command reports, as the tool screens' subscribers receive it. */
    static class Recorder extends RxFFmpegSubscriber {
        final List<Integer> progress = new ArrayList<>();
        boolean finished;
        String error;

        @Override public void onFinish() { finished = true; }
        @Override public void onProgress(int p, long time) { progress.add(p); }
        @Override public void onCancel() { }
        @Override public void onError(String message) { error = message; }
    }

    @Test
    public void realCommandFinishesWithProgress() {
        File in = TestMedia.video(tmp.getRoot(), "in.mp4", 320, 240, 2, false);
        File out = new File(tmp.getRoot(), "out.mp4");
        Recorder recorder = new Recorder();
        RxFFmpegInvoke.getInstance().runCommandRxJava(new String[]{"ffmpeg", "-i", in.getPath(), "-vf", "scale=160:120", out.getPath()})
                .a(recorder);
        assertTrue(TestMedia.waitUntil(() -> recorder.finished, 30000));
        assertNull(recorder.error);
        assertFalse(recorder.progress.isEmpty());
        assertTrue(recorder.progress.get(recorder.progress.size() - 1) > 0);
        assertEquals("160\n120", TestMedia.probe(out, "stream=width,height", "v:0"));
    }

    @Test
    public void badCommandEndsInError() {
        Recorder recorder = new Recorder();
        RxFFmpegInvoke.getInstance().runCommandRxJava(new String[]{"ffmpeg", "-i", new File(tmp.getRoot(), "none.mp4").getPath(), "x.mp4"})
                .subscribe(recorder);
        assertTrue(TestMedia.waitUntil(() -> recorder.error != null, 30000));
        assertTrue(recorder.error, recorder.error.contains("No such file"));
        assertFalse(recorder.finished);
    }
}
