/*
 * Shows a single intro page whose three images are chosen by a view type passed in through the
 * fragment arguments. newInstance stores the type under the view_type key. onActivityCreated reads
 * it back and picks the title, background and dot images for types 1, 2 or 3. Any other value,
 * including the default 0 when no type was stored, leaves the images as the layout defines them.
 */
package com.brimebex.buyer.ui.main.welcome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;

public class WelcomeFragment extends BaseFragment {

    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_dot)
    ImageView mTvDot;

    private static String viewTypeKey = "view_type";

    private int viewType;

    /**
     * The type travels in the arguments bundle rather than through a constructor, so it survives
     * when the system recreates the fragment.
     */
    public static WelcomeFragment newInstance(int viewType) {

        WelcomeFragment fragment = new WelcomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(viewTypeKey, viewType);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments, viewType keeps its default 0 and no case below matches.
        if (bundle != null) {
            viewType = bundle.getInt(viewTypeKey, 0);
        }

        switch (viewType) {
            case 1:
                mIvTitle.setImageResource(R.mipmap.ico_font1);
                mIvBg.setImageResource(R.mipmap.img_1);
                mTvDot.setImageResource(R.mipmap.ico_point1);
                break;
            case 2:
                mIvTitle.setImageResource(R.mipmap.ico_font2);
                mIvBg.setImageResource(R.mipmap.img_2);
                mTvDot.setImageResource(R.mipmap.ico_point2);
                break;
            case 3:
                mIvTitle.setImageResource(R.mipmap.ico_font3);
                mIvBg.setImageResource(R.mipmap.img_3);
                mTvDot.setImageResource(R.mipmap.ico_point3);
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_welcome;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

}
