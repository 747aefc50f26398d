/*
 * Shows a type name, a content description and an audio description, which it reads from the
 * fragment's argument bundle under the three ARG_ keys. The bound TextViews must already be
 * non-null when onActivityCreated runs, because it writes to them directly. No presenter or state
 * target is supplied.
 */
package com.brimebex.buyer.ui.main.media.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;

/**
 * @desction: 业务类型及音频描述
 */

public class MediaContentFragment extends BaseFragment {
    /**
     * Callers put strings under these keys in the arguments bundle; the fragment reads each one
     * back with getString, so a missing key simply gives null.
     */
    public static String ARG_TYPE_NAME = "TYPE_NAME";
    public static String ARG_CONTENT_DESC = "CONTENT_DESC";
    public static String ARG_AUDIO_DESC = "AUDIO_DESC";

    @BindView(R.id.tv_type_name)
    TextView mTvTypeName;
    @BindView(R.id.tv_type_description)
    TextView mTvTypeDescription;
    @BindView(R.id.tv_audio_description)
    TextView mTvAudioDescription;

    private String typeName;
    private String contentDesc;
    private String audioDesc;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            typeName = bundle.getString(ARG_TYPE_NAME);
            contentDesc = bundle.getString(ARG_CONTENT_DESC);
            audioDesc = bundle.getString(ARG_AUDIO_DESC);
            // Each field is written only when its text is non-empty, so a null or empty argument
            // leaves the text that the layout already shows.
            if (!TextUtils.isEmpty(typeName)) {
                mTvTypeName.setText(typeName);
            }
            if (!TextUtils.isEmpty(contentDesc)) {
                mTvTypeDescription.setText(contentDesc);
            }
            if (!TextUtils.isEmpty(audioDesc)) {
                mTvAudioDescription.setText(audioDesc);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_media_content;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means the fragment runs without a presenter.
        return null;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }
}
