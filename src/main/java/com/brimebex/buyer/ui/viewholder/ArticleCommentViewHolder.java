/*
 * Binds one article comment into a list row and forwards like taps to a listener. The position
 * flags decide whether the header block and the bottom divider show. The comment fills the avatar,
 * name, date, text, like count and like icon. Each call to bindComment resets every view it
 * touches, so a recycled row does not keep the previous comment's values. The listener is read
 * only when the button is tapped, so it can be set before or after binding; with no listener a tap
 * does nothing.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ArticleCommentBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.widget.view.CircleImageView;

public class ArticleCommentViewHolder extends BaseViewHolder {

    private Context mContext;

    @BindView(R.id.fl_head)
    FrameLayout mFlHead;
    @BindView(R.id.civ_avater)
    CircleImageView mCivAvater;
    @BindView(R.id.tv_comment_name)
    TextView mTvCommentName;
    @BindView(R.id.tv_comment_time)
    TextView mTvCommentTime;
    @BindView(R.id.tv_comment_value)
    TextView mTvCommentValue;
    @BindView(R.id.btn_like)
    LinearLayout mBtnLike;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.line)
    TextView mTvBottomLine;

    private OnLikeClickListener mListener;

    public ArticleCommentViewHolder(View itemView,Context context) {
        super(itemView);
        mContext = context;
    }

    /**
     * isHead shows the header frame, meant for the first row, and isBottom hides the divider,
     * meant for the last row. A null comment returns at once and leaves every view as the previous
     * binding left it.
     */
    public void bindComment(ArticleCommentBean comment, boolean isHead,boolean isBottom){

        if (comment != null){

            if (isHead){
                mFlHead.setVisibility(View.VISIBLE);
            }else{
                mFlHead.setVisibility(View.GONE);
            }

            if (isBottom){
                mTvBottomLine.setVisibility(View.GONE);
            }else{
                mTvBottomLine.setVisibility(View.VISIBLE);
            }

            // Each text field is set from its value when non-empty. An empty value clears the
            // view, and a missing portrait shows the default avatar.
            if (comment.portrait != null && !TextUtils.isEmpty(comment.portrait.getFilePath())){
                ImageLoader2.loadWithCookie(comment.portrait.getFilePath(),mCivAvater, R.mipmap.ico_head_lawyer_no);
            } else {
                mCivAvater.setImageResource(R.mipmap.ico_head_lawyer_no);
            }

            if (!TextUtils.isEmpty(comment.nickname)){
                mTvCommentName.setText(comment.nickname);
            } else {
                mTvCommentName.setText("");
            }

            if (!TextUtils.isEmpty(comment.commentDate)){
                mTvCommentTime.setText(comment.commentDate);
            } else {
                mTvCommentTime.setText("");
            }

            if (!TextUtils.isEmpty(comment.comment)){
                mTvCommentValue.setText(comment.comment);
            } else {
                mTvCommentValue.setText("");
            }

            // The icon is reset to the unliked image first, so a recycled row that showed a liked
            // comment does not keep the selected icon. Only status 1 swaps in the selected image;
            // 0 and every other value fall through to the break and keep the reset icon.
            resetLikeIcon();
            switch (comment.likeStatus){
                default:
                case 0:

                    break;
                case 1:
                    mIvLike.setImageResource(R.mipmap.ic_article_like_sel);
                    break;
            }

            // The like count is set as given, without the empty check used for the text fields
            // above.
            mTvLike.setText(comment.likeNum);

            // The comment is stored as the button tag, and the click handler reads it back from
            // the tapped view, so the callback gets the comment bound last to this row.
            mBtnLike.setTag(comment);
            mBtnLike.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    ArticleCommentBean bean = (ArticleCommentBean)v.getTag();
                    if (mListener != null){
                        mListener.onLikeClick(bean);
                    }
                }
            });
        }


    }

    private void resetLikeIcon(){
        mIvLike.setImageResource(R.mipmap.ic_article_like_no);
    }

    public void setListener(OnLikeClickListener listener) {
        mListener = listener;
    }

    /**
     * Receives the comment whose like button was tapped.
     */
    public interface OnLikeClickListener{
        void onLikeClick(ArticleCommentBean bean);
    }

}
