package app.video.editor.ext.rx

import app.base.rx.RxSchedulers
import io.reactivex.Observable

/** Subscribes on the io pool and delivers on the main thread. */
fun <T> Observable<T>.applySchedulers(): Observable<T> = RxSchedulers.applySchedulers(this)
