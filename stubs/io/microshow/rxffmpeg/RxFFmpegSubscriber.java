// Stand-in for RxFFmpeg's RxFFmpegSubscriber (io.microshow.rxffmpeg, not served): turns the
// command's progress items, completion and failure into its four callbacks.
package io.microshow.rxffmpeg;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class RxFFmpegSubscriber extends DisposableSubscriber<RxFFmpegProgress> {
    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    /**
     * Never called here, while RxFFmpeg calls it for a progress item that marks a cancelled run.
     */
    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public void onNext(RxFFmpegProgress progress) {
        onProgress(progress.progress, progress.progressTime);
    }

    @Override
    public void onError(Throwable error) {
        onError(error.getMessage() != null ? error.getMessage() : error.toString());
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
