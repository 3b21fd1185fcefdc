/*
 * Supplies a transformer for compose() that moves an Observable's work to the io scheduler and its
 * results to the Android main thread.
 */
package com.android.utils

import android.content.Context
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Runs a request on the io scheduler and delivers its result on the main thread.
 */
object RxJavaHelper {
    fun <T> attach(): Observable.Transformer<T, T> {
        return Observable.Transformer { observable ->
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Returns the same transformer as the no-argument attach().
     */
    fun <T> attach(context: Context): Observable.Transformer<T, T> {
        return attach()
    }
}
