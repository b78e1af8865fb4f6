// Stand-in for RxFFmpeg's RxFFmpegInvoke (io.microshow.rxffmpeg, not served): runs Debian's ffmpeg
// program on the argument list off the main thread and delivers, on the main thread, progress
// (from "time=" against "Duration:" in its output), completion on exit code 0, or an error with
// its last output line. Disposing the subscriber stops the program.
package io.microshow.rxffmpeg;

import com.arthenica.mobileffmpeg.FFmpegProgram;

import org.reactivestreams.Subscriber;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public CommandFlowable runCommandRxJava(String[] command) {
        return new CommandFlowable(Flowable.<RxFFmpegProgress>create(emitter -> {
            long duration = -1;
            String lastLine = "";
            Process process;
            int exit;
            try {
                // Runs a separate ffmpeg program and parses its output, while RxFFmpeg runs FFmpeg
                // in-process through its native library and gets progress from native callbacks.
                process = FFmpegProgram.start(command);
                emitter.setCancellable(process::destroy);
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.trim().isEmpty()) {
                        continue;
                    }
                    lastLine = line;
                    if (duration < 0) {
                        duration = FFmpegProgram.millis(line, "Duration: ");
                    }
                    long time = FFmpegProgram.millis(line, "time=");
                    if (time >= 0) {
                        int progress = duration > 0 ? (int) Math.min(100, time * 100 / duration) : 0;
                        emitter.onNext(new RxFFmpegProgress(progress, time * 1000));
                    }
                }
                reader.close();
                exit = process.waitFor();
            } catch (IOException | InterruptedException e) {
                // no program, or its output closed or its wait interrupted by a cancel
                emitter.tryOnError(e);
                return;
            }
            if (exit == 0) {
                emitter.onComplete();
            } else {
                emitter.tryOnError(new RuntimeException(lastLine));
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
    }

    /** The command's Flowable; a is the shrunk name of subscribe, handing back the subscriber. */
    public static final class CommandFlowable extends Flowable<RxFFmpegProgress> {
        private final Flowable<RxFFmpegProgress> source;

        CommandFlowable(Flowable<RxFFmpegProgress> source) {
            this.source = source;
        }

        @Override
        protected void subscribeActual(Subscriber<? super RxFFmpegProgress> subscriber) {
            this.source.subscribe(subscriber);
        }

        public <S extends Subscriber<? super RxFFmpegProgress>> S a(S subscriber) {
            return subscribeWith(subscriber);
        }
    }
}
