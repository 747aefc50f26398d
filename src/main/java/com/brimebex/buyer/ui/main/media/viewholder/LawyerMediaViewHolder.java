/*
 * Fills one reused list row from a LegalQuestionBean. The row shows a logo, a play button that
 * appears only when audio exists, a "more" link, and up to two FAQ blocks with a title and up to
 * two questions each. Every click handler reads its bean back from the clicked view's tag, so it
 * sees the latest bind. It opens the next screen through context cast to BaseActivity, so context
 * must be a BaseActivity. resetFaqViews runs before the FAQ blocks are filled, so a reused row
 * never keeps text or handlers from an earlier bean.
 */
package com.brimebex.buyer.ui.main.media.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.LegalQuestionBean;
import com.brimebex.buyer.model.LegalQuestionFaqBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.lvdatong.faq.FAQSingleListActivity;
import com.brimebex.buyer.ui.main.lvdatong.faq.detail.FAQDetailActivity;
import com.brimebex.buyer.ui.main.media.MediaPlayerActivity;
import com.brimebex.buyer.util.ImageLoader2;

public class LawyerMediaViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_home_legal_question)
    ImageView mLogo;
    @BindView(R.id.iv_mediaplayer)
    ImageView ivMediaPlayer;
    @BindView(R.id.tv_question_more)
    TextView mTvMoreQuestion;

    @BindView(R.id.ly_home_legal_top)
    LinearLayout mLyHomeLegalTop;
    @BindView(R.id.tv_home_legal_top_title)
    TextView mtvHomeLegalTopTitle;
    @BindView(R.id.tv_home_legal_top_faq1)
    TextView mtvHomeLegalTopFAQ1;
    @BindView(R.id.tv_home_legal_top_faq2)
    TextView mtvHomeLegalTopFAQ2;

    @BindView(R.id.ly_home_legal_bottom)
    LinearLayout mLyHomeLegalBottom;
    @BindView(R.id.tv_home_legal_bottom_title)
    TextView mtvHomeLegalBottomTitle;
    @BindView(R.id.tv_home_legal_bottom_faq1)
    TextView mtvHomeLegalBottomFAQ1;
    @BindView(R.id.tv_home_legal_bottom_faq2)
    TextView mtvHomeLegalBottomFAQ2;

    private Context context;
    /**
     * Holds the mode from the most recent bindData; the "more" click reads it when tapped, not
     * when bound.
     */
    private int mode;

    public LawyerMediaViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    /**
     * A null bean changes nothing, so the row keeps whatever it showed before.
     */
    public void bindData(final LegalQuestionBean bean, int mode) {
        if (bean != null) {
            this.mode = mode;
            // A remote image loads only when the path is non-empty. Otherwise the placeholder is
            // set directly, so a reused row never shows an old logo.
            if (bean.pic != null && !TextUtils.isEmpty(bean.pic.getFilePath())) {
                ImageLoader2.loadWithPlaceholderTransform(context, bean.pic.getFilePath(), 8, mLogo, R.mipmap.bg_no_home_legal_logo);
            } else {
                mLogo.setImageResource(R.mipmap.bg_no_home_legal_logo);
            }
            // Only a null path hides the button; an empty path still shows it.
            if (bean.audio != null && bean.audio.getFilePath() != null) {
                ivMediaPlayer.setVisibility(View.VISIBLE);
                // The bean goes in the tag so the listener reads the row's current bean when
                // clicked.
                ivMediaPlayer.setTag(bean);
                ivMediaPlayer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LegalQuestionBean legalQuestionBean = (LegalQuestionBean) v.getTag();
                        Bundle bundle = new Bundle();
                        // Only the question id is passed to the player screen.
                        bundle.putInt(MediaPlayerActivity.EXTRA_ID, legalQuestionBean.id);
                        ((BaseActivity) context).openActivityWithExtras(MediaPlayerActivity.class, bundle);
                    }
                });
            } else {
                ivMediaPlayer.setVisibility(View.GONE);
            }

            // The tag is replaced on every bind, so the listener always reads the newest bean.
            mTvMoreQuestion.setTag(bean);
            mTvMoreQuestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LegalQuestionBean bean = (LegalQuestionBean) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putString("intent_title", bean.name);
                    bundle.putInt("intent_id", bean.id);
                    // The mode is read from the holder field when clicked, so a later bindData
                    // with another mode changes what this click sends.
                    bundle.putInt("intent_mode", LawyerMediaViewHolder.this.mode);
                    ((BaseActivity) context).openActivityWithExtras(FAQSingleListActivity.class, bundle);
                }
            });

            // The blocks are cleared first, because the code below only writes the parts the new
            // bean has.
            resetFaqViews();
            // Only the first two FAQs are ever shown.
            if (bean.faqs != null && bean.faqs.size() > 0) {
                LegalQuestionFaqBean faqBean = bean.faqs.get(0);
                if (faqBean != null) {
                    mtvHomeLegalTopTitle.setText(faqBean.title);
                    if (faqBean.questions != null && faqBean.questions.size() > 0) {
                        mtvHomeLegalTopFAQ1.setText("· " + faqBean.questions.get(0));
                        // The second line is filled only when there are exactly two questions;
                        // with three, only the first is shown.
                        if (faqBean.questions.size() == 2) {
                            mtvHomeLegalTopFAQ2.setText("· " + faqBean.questions.get(1));
                        }
                    }
                    // Each block has its own tag, so its listener opens the FAQ that was bound to
                    // that block.
                    mLyHomeLegalTop.setTag(faqBean);
                    mLyHomeLegalTop.setOnClickListener(new SafeClickListener() {
                        @Override
                        protected void onSafeClick(View v) {
                            LegalQuestionFaqBean bean = (LegalQuestionFaqBean) v.getTag();
                            if (bean != null) {
                                Bundle bundle = new Bundle();
                                // The FAQ id goes in as a String here, while the "more" link puts
                                // its id in as an int under the same key.
                                bundle.putString("intent_id", bean.id);
                                bundle.putString("intent_title", bean.title);
                                ((BaseActivity) context).openActivityWithExtras(FAQDetailActivity.class, bundle);
                            }
                        }
                    });
                }

                // The bottom block is filled only when the list has exactly two FAQs; with three,
                // it stays empty after the reset.
                if (bean.faqs.size() == 2) {
                    LegalQuestionFaqBean bottomFaqBean = bean.faqs.get(1);
                    if (bottomFaqBean != null) {
                        mtvHomeLegalBottomTitle.setText(bottomFaqBean.title);
                        if (bottomFaqBean.questions != null && bottomFaqBean.questions.size() > 0) {
                            mtvHomeLegalBottomFAQ1.setText("· " + bottomFaqBean.questions.get(0));
                            if (bottomFaqBean.questions.size() == 2) {
                                mtvHomeLegalBottomFAQ2.setText("· " + bottomFaqBean.questions.get(1));
                            }
                        }
                        mLyHomeLegalBottom.setTag(bottomFaqBean);
                        mLyHomeLegalBottom.setOnClickListener(new SafeClickListener() {
                            @Override
                            protected void onSafeClick(View v) {
                                LegalQuestionFaqBean bean = (LegalQuestionFaqBean) v.getTag();
                                if (bean != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("intent_id", bean.id);
                                    bundle.putString("intent_title", bean.title);
                                    ((BaseActivity) context).openActivityWithExtras(FAQDetailActivity.class, bundle);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 重置上下两组FAQ控件
     */
    private void resetFaqViews() {
        // Titles and questions are set to empty text and both click listeners are removed, for the
        // top and bottom blocks alike.
        mtvHomeLegalTopTitle.setText("");
        mtvHomeLegalTopFAQ1.setText("");
        mtvHomeLegalTopFAQ2.setText("");
        mLyHomeLegalTop.setOnClickListener(null);

        mtvHomeLegalBottomTitle.setText("");
        mtvHomeLegalBottomFAQ1.setText("");
        mtvHomeLegalBottomFAQ2.setText("");
        mLyHomeLegalBottom.setOnClickListener(null);
    }
}
