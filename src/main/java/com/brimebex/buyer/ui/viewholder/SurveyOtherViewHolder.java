/*
 * Reports what the user types into a survey remark field, debounced so a burst of typing produces
 * one callback. watchRemark connects an EditText watcher to a BehaviorSubject and subscribes to
 * it. The RemarkListener set through setOnSurveyOtherListener receives the settled text on the
 * main thread.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.ui.base.BaseViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

public class SurveyOtherViewHolder extends BaseViewHolder {

    private Context context;

    @BindView(R.id.edt_survey_remark)
    EditText mEdtSurveyRemark;

    private RemarkListener listener;

    public SurveyOtherViewHolder(View view, Context context) {
        super(view);
        this.context = context;
    }

    //监听输入动作
    public void watchRemark() {
        // The empty default reaches the subscription below at once, so a listener that is set gets
        // "" about 300 ms after watchRemark even if nothing is typed. Each call to watchRemark
        // adds another watcher and subscription, so it should run once per holder.
        BehaviorSubject<String> observable = BehaviorSubject.createDefault("");
        mEdtSurveyRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is pushed too, so clearing the field reaches the listener.
                observable.onNext(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A value is delivered once no newer one has come for 300 milliseconds. The listener is
        // read as each value arrives, so it may be set after watchRemark.
        observable.debounce(300L,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                // debounce waits on a background scheduler, and observeOn moves delivery back to
                // the main thread before the listener runs.
                if (listener != null) {
                    listener.onRemarkChanged(s);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void setOnSurveyOtherListener(RemarkListener listener) {
        this.listener = listener;
    }

    public interface RemarkListener {
        void onRemarkChanged(String content);
    }

}
