/*
 * Builds a home-screen section of legal question cards from a list of LegalQuestionBean.
 * setQuestions first sets the header title and the target of the "more" link from the type given
 * at construction. It then empties the content container and inflates one card per question. Each
 * card shows a picture or a placeholder, an audio button when the question has an audio path, a
 * link to that question's FAQ list, and up to two FAQ groups with up to two question lines each.
 * All navigation casts the stored context, so it must be a MainActivity for the header, audio and
 * list links and a BaseActivity for the FAQ detail links; otherwise a ClassCastException is thrown
 * on click.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.LegalQuestionBean;
import com.brimebex.buyer.model.LegalQuestionFaqBean;
import com.brimebex.buyer.player.AudioPlayer;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.lvdatong.faq.FAQSingleListActivity;
import com.brimebex.buyer.ui.main.lvdatong.faq.detail.FAQDetailActivity;
import com.brimebex.buyer.ui.main.media.LawyerMediaListActivity;
import com.brimebex.buyer.ui.main.media.MediaPlayerActivity;
import com.brimebex.buyer.util.ImageLoader2;

import java.util.List;

public class HomeHeadLegalCompanyViewHolder extends BaseLegalViewHolder {
    @BindView(R.id.tv_home_list_item_title)
    TextView mTvTitle;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.ly_content)
    LinearLayout mLyContent;
    protected Context context;
    private LegalListener listener;
    /**
     * Only 10 and 11 set a title and a "more" target. Any other value leaves both as they were,
     * but the cards are still built, and the FAQ list link treats that value as mode 2.
     */
    public int type; //10:公司法律问题 11:个人法律问题
    protected AudioPlayer state = new AudioPlayer();
    /**
     * Reassigned for every card, so after setQuestions returns it refers to the last card's audio
     * button.
     */
    private ImageView ivMediaPlayer;

    /**
     * Stores the type and context that setQuestions later reads for titles, inflation and every
     * click.
     */
    public HomeHeadLegalCompanyViewHolder(int type, View view, Context context) {
        super(view);
        this.type = type;
        this.context = context;
    }

    /**
     * A null list changes nothing, so earlier cards stay on screen. An empty list still sets the
     * title and link and then clears every card.
     */
    public void setQuestions(final List<LegalQuestionBean> questions) {
        if (questions != null) {
            if (type == 11) {
                mTvTitle.setText("个人法律问题");
                mTvMore.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        Bundle bundle = new Bundle();
                        // Personal questions (type 11) open the media list with extra 1, and
                        // company questions (type 10) open it with 2.
                        bundle.putInt(LawyerMediaListActivity.EXTRA_TYPE, 1);
                        ((MainActivity) context).openActivityWithExtras(LawyerMediaListActivity.class, bundle);
                    }
                });
            } else if (type == 10) {
                mTvTitle.setText("公司法律问题");
                mTvMore.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(LawyerMediaListActivity.EXTRA_TYPE, 2);
                        ((MainActivity) context).openActivityWithExtras(LawyerMediaListActivity.class, bundle);
                    }
                });
            }
            // Clearing first makes a repeated call replace the cards instead of appending to them.
            mLyContent.removeAllViews();

            for (int i = 0; i < questions.size(); i++) {
                final LegalQuestionBean question = questions.get(i);
                // The parent is passed only for layout params; attachToRoot is false because the
                // card is added by hand at the end of the loop.
                View view = LayoutInflater.from(context).inflate(R.layout.list_home_item_incould_legal_question, mLyContent, false);

                //初始化问题图片
                ImageView ivLegalQuestion = (ImageView) view.findViewById(R.id.iv_home_legal_question);
                // A missing picture or an empty path shows the placeholder resource directly
                // instead of starting a load.
                if (question.pic != null && !TextUtils.isEmpty(question.pic.getFilePath())) {
                    ImageLoader2.loadWithPlaceholderTransform(context, question.pic.getFilePath(), 8, ivLegalQuestion, R.mipmap.bg_no_home_legal_logo);
                } else {
                    ivLegalQuestion.setImageResource(R.mipmap.bg_no_home_legal_logo);
                }

                //初始化音频播放按钮
                ivMediaPlayer = (ImageView) view.findViewById(R.id.iv_mediaplayer);
                // The audio check tests only for null, so a non-null but empty path still shows
                // the button.
                if (question.audio != null && question.audio.getFilePath() != null) {
                    ivMediaPlayer.setVisibility(View.VISIBLE);
                    // The click handler reads the question back from the tag, not from the loop
                    // variable.
                    ivMediaPlayer.setTag(question);
                    ivMediaPlayer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LegalQuestionBean bean = (LegalQuestionBean) v.getTag();
                            Bundle bundle = new Bundle();
                            // Only the question id is passed to the player screen.
                            bundle.putInt(MediaPlayerActivity.EXTRA_ID, bean.id);
                            ((MainActivity) context).openActivityWithExtras(MediaPlayerActivity.class, bundle);
                        }
                    });
                } else {
                    ivMediaPlayer.setVisibility(View.GONE);
                }

                //跳转法律常见问题列表
                TextView tvQuestionMore = (TextView) view.findViewById(R.id.tv_question_more);
                // The tag gives the handler this card's question for its name and id.
                tvQuestionMore.setTag(question);
                tvQuestionMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LegalQuestionBean bean = (LegalQuestionBean) v.getTag();
                        Bundle bundle = new Bundle();
                        bundle.putString("intent_title", bean.name);
                        bundle.putInt("intent_id", bean.id);
                        // Example: type 11 sends mode 1, while type 10 or any other value sends
                        // mode 2.
                        if (type == 11) {
                            bundle.putInt("intent_mode", 1);
                        } else {
                            bundle.putInt("intent_mode", 2);
                        }
                        ((MainActivity) context).openActivityWithExtras(FAQSingleListActivity.class, bundle);
                    }
                });

                //初始化第一个FAQ
                LinearLayout lyHomeLegalTop = (LinearLayout) view.findViewById(R.id.ly_home_legal_top);
                TextView tvHomeLegalTopTitle = (TextView) view.findViewById(R.id.tv_home_legal_top_title);
                TextView tvHomeLegalTopFaq1 = (TextView) view.findViewById(R.id.tv_home_legal_top_faq1);
                TextView tvHomeLegalTopFaq2 = (TextView) view.findViewById(R.id.tv_home_legal_top_faq2);

                //初始化第二个FAQ
                LinearLayout lyHomeLegalBottom = (LinearLayout) view.findViewById(R.id.ly_home_legal_bottom);
                TextView tvHomeLegalBottomTitle = (TextView) view.findViewById(R.id.tv_home_legal_bottom_title);
                TextView tvHomeLegalBottomFaq1 = (TextView) view.findViewById(R.id.tv_home_legal_bottom_faq1);
                TextView tvHomeLegalBottomFaq2 = (TextView) view.findViewById(R.id.tv_home_legal_bottom_faq2);

                // With null or empty faqs, both FAQ blocks keep their layout defaults and get no
                // click handler.
                if (question.faqs != null && question.faqs.size() > 0) {
                    // 设置第一个
                    LegalQuestionFaqBean faqBean = question.faqs.get(0);
                    // A null first group skips only the top block; the bottom block is still
                    // checked below.
                    if (faqBean != null) {
                        tvHomeLegalTopTitle.setText(faqBean.title);
                        if (faqBean.questions != null && faqBean.questions.size() > 0) {
                            // Each shown question gets a "· " prefix; with zero questions both
                            // lines keep their layout text.
                            tvHomeLegalTopFaq1.setText("· " + faqBean.questions.get(0));
                            // The second line is filled when there are two or more questions.
                            // Any further questions are not shown.
                            if (faqBean.questions.size() >= 2) {
                                tvHomeLegalTopFaq2.setText("· " + faqBean.questions.get(1));
                            }
                        }
                        lyHomeLegalTop.setTag(faqBean);
                        lyHomeLegalTop.setOnClickListener(new SafeClickListener() {
                            @Override
                            protected void onSafeClick(View v) {
                                // The group is read from the tag and is null-checked again before
                                // opening the detail screen.
                                LegalQuestionFaqBean faqBean = (LegalQuestionFaqBean) v.getTag();
                                if (faqBean != null) {
                                    Bundle bundle = new Bundle();
                                    // This id is put as a String taken from faqBean.id, while the
                                    // list link above puts its id as an int.
                                    bundle.putString("intent_id", faqBean.id);
                                    bundle.putString("intent_title", faqBean.title);
                                    ((BaseActivity) context).openActivityWithExtras(FAQDetailActivity.class, bundle);
                                }
                            }
                        });
                    }

                    // 设置第二个
                    if (question.faqs.size() >= 2) {
                        LegalQuestionFaqBean bottomFaqBean = question.faqs.get(1);
                        if (bottomFaqBean != null) {
                            tvHomeLegalBottomTitle.setText(bottomFaqBean.title);
                            if (bottomFaqBean.questions != null && bottomFaqBean.questions.size() > 0) {
                                tvHomeLegalBottomFaq1.setText("· " + bottomFaqBean.questions.get(0));
                                // As in the top block, only the first two questions of this group
                                // are shown.
                                if (bottomFaqBean.questions.size() >= 2) {
                                    tvHomeLegalBottomFaq2.setText("· " + bottomFaqBean.questions.get(1));
                                }
                            }
                            lyHomeLegalBottom.setTag(bottomFaqBean);
                            lyHomeLegalBottom.setOnClickListener(new SafeClickListener() {
                                @Override
                                protected void onSafeClick(View v) {
                                    LegalQuestionFaqBean faqBean = (LegalQuestionFaqBean) v.getTag();
                                    if (faqBean != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("intent_id", faqBean.id);
                                        bundle.putString("intent_title", faqBean.title);
                                        ((BaseActivity) context).openActivityWithExtras(FAQDetailActivity.class, bundle);
                                    }
                                }
                            });
                        }
                    }

                }
                // The card is added only after its image, buttons and FAQ blocks are filled in.
                mLyContent.addView(view);
            }
        }
    }


    public void setListener(LegalListener listener) {
        this.listener = listener;
    }


    public interface LegalListener {

    }

}
