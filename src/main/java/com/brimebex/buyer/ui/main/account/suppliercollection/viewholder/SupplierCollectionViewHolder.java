/*
 * Fills one supplier row with a logo, name, follower count and joined skill list, plus a delete
 * button shown only when the bean is flagged for deletion. The listeners stored by the two
 * setListener overloads are read only when a gesture happens, so they can be set before or after
 * bind. A long press and the delete button both report getLayoutPosition, the row's current
 * position rather than a bean id, so the receiver maps it back into its own list.
 */
package com.brimebex.buyer.ui.main.account.suppliercollection.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.SupplierCollectionBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.PositionCallback;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.util.ImageLoader2;
import com.brimebex.buyer.util.StringUtils;
import com.brimebex.buyer.widget.view.CircleImageView;

public class SupplierCollectionViewHolder extends BaseViewHolder {
    /**
     * These view fields are filled from the row layout by
     * SupplierCollectionViewHolder_ViewBinding. They stay null until that binding runs and become
     * null again after unbind.
     */
    @BindView(R.id.fl_trail_delete)
    FrameLayout mFlDelete;
    @BindView(R.id.civ_trail_lawyer)
    CircleImageView mCivTrailIamgeView;
    @BindView(R.id.tv_lawyer_name)
    TextView mTvLawyerName;
    @BindView(R.id.tv_lawyer_flow_count)
    TextView mTvLawyerCount;
    @BindView(R.id.tv_trail_skill)
    TextView mTvLawyerSkill;
    private PositionCallback longClickListener;
    private DeleteListener deleteListener;
    private Context context;

    public SupplierCollectionViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void setListener(PositionCallback listener) {
        this.longClickListener = listener;
    }

    public void bind(SupplierCollectionBean bean) {
        // A null bean returns early, leaving the views and handlers from whatever this recycled
        // row showed last.
        if (bean == null) return;

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onPosition(getLayoutPosition());
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        mFlDelete.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // deleteListener is read when the click happens, not when bind runs.
                deleteListener.onDelete(getLayoutPosition());
            }
        });
        // A row without a logo is reset to the placeholder, so a recycled row never keeps another
        // supplier's image.
        if (bean.getLogo() != null) {
            ImageLoader2.loadWithCookie(bean.getLogo().getFilePath(), mCivTrailIamgeView, R.mipmap.ico_head_lawyer_no);
        } else {
            mCivTrailIamgeView.setImageResource(R.mipmap.ico_head_lawyer_no);
        }
        mTvLawyerName.setText(bean.getSupplierName());
        mTvLawyerCount.setText(StringUtils.formatCount(bean.getCollectNum()) + "人关注");
        StringBuilder sb = new StringBuilder();
        sb.append("擅长：");
        if (bean.getSupplierSkills() != null) {
            // Skill names are joined with a separator between entries and none after the last. For
            // example, skills A, B and C give the prefix followed by A、B、C. A null or empty list
            // leaves only the prefix.
            for (int i = 0; i < bean.getSupplierSkills().size(); i++) {

                if (i != bean.getSupplierSkills().size() - 1) {
                    sb.append(bean.getSupplierSkills().get(i).getSkillName());
                    sb.append("、");
                } else {
                    sb.append(bean.getSupplierSkills().get(i).getSkillName());
                }
            }
        }
        mTvLawyerSkill.setText(sb);
        // Both branches set visibility, so a recycled row never keeps the state of its previous
        // bean.
        if (bean.isDelete()) {
            mFlDelete.setVisibility(View.VISIBLE);
        } else {
            mFlDelete.setVisibility(View.GONE);
        }
        // The tag records the position at bind time and is not updated if the row later moves.
        itemView.setTag(getLayoutPosition());
    }

    public void setListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    public interface DeleteListener {
        void onDelete(int index);
    }
}
