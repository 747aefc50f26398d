/*
 * Runs a once-per-second countdown on RxJava and delivers every tick to listeners on the Android
 * main thread. startCountdown builds the stream through scheduleTicks and turns the last tick into
 * onFinish, while cancel disposes the subscription kept in disposable.
 */
package com.brimebex.buyer.util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 简易的倒计时
 */

public class Countdown {

    /**
     * 计时监听器
     */
    public interface TickListener {

        void onTick(Long tick);
    }

    /**
     * 计时完成监听器
     */
    public interface CountdownListener extends TickListener {
        void onFinish();
    }

    private Disposable disposable = null;

    private void scheduleTicks(int count, TickListener tickListener) {
        // interval emits 0 at once and then one value per second, and take keeps count values, so
        // updateTick passes 1 through count on to the listener.
        this.disposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .take(count)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        updateTick(tick);
                    }

                    public void updateTick(Long tick) {
                        tickListener.onTick(tick + 1);
                    }
                });
    }

    public void startCountdown(final int count, final CountdownListener countdownListener) {
        scheduleTicks(count, new TickListener() {
            @Override
            public void onTick(Long tick) {
                // The Long tick is unboxed to compare with count. For count 3, ticks 1 and 2 reach
                // onTick and tick 3, two seconds after starting, reaches onFinish; a count of 0
                // emits nothing, so onFinish never runs.
                if (tick == count) {
                    countdownListener.onFinish();
                } else {
                    countdownListener.onTick(tick);
                }
            }
        });
    }

    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
