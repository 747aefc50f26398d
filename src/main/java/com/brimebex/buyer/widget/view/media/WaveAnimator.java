/*
 * Base for wave animations: a subclass supplies createAnimators and draw, and the owning view
 * calls attachView, then prepareAnimators, then applyState to start, end or cancel animatorSet,
 * with running guarding against repeated transitions.
 */
package com.brimebex.buyer.widget.view.media;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class WaveAnimator {

    public enum WaveState {
        START, END, CANCEL
    }

    /**
     * Held weakly so the animator does not keep the view alive; getView returns null once the view
     * has been collected.
     */
    private WeakReference<View> viewRef;
    private List<Animator> animators;
    public boolean running = false;

    public AnimatorSet animatorSet;

    public AnimatorSet reverseAnimatorSet;

    public AnimatorSet cancelAnimatorSet;

    public abstract void draw(Canvas canvas, Paint paint, float centerSize);

    public abstract List<Animator> createAnimators();

    public void attachView(View view) {
        viewRef = new WeakReference<>(view);
    }

    public View getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    public int getViewWidth() {
        return getView() != null ? getView().getWidth() : 0;
    }

    public int getViewHeight() {
        return getView() != null ? getView().getHeight() : 0;
    }

    public void invalidateView() {
        if (getView() != null) {
            // postInvalidate may be called from any thread, not only the UI thread.
            getView().postInvalidate();
        }
    }

    public void prepareAnimators() {
        animators = createAnimators();
    }

    public void applyState(WaveState state) {
        // Every state is ignored while animatorSet is null.
        if (animatorSet == null) {
            return;
        }
        switch (state) {
            case START: {
                if (!running) {
                    running = true;
                    animatorSet.start();
                }
            }
            break;
            case END: {
                if (running) {
                    running = false;
                    // end jumps the animations to their final values, whereas cancel below stops
                    // them where they are.
                    animatorSet.end();
                }
            }
            break;
            case CANCEL: {
                if (running) {
                    running = false;
                    animatorSet.cancel();
                }
            }
            break;
        }
    }

    public int dpToPx(int value) {
        // Needs an attached, live view. Density is multiplied before casting to int, as in
        // MediaWaveView.
        return (int) (viewRef.get().getResources().getDisplayMetrics().density * value);
    }

}
