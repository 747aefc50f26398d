/*
 * Shows one row per ShopSkillBean: the skill's name as a level caption and its children's names as
 * wrapped labels. setSkills swaps the list and redraws. Every position uses the same
 * SkillViewHolder, and binding reads the skill at that position.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ShopSkillBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.widget.view.AutoLineFeedLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 技能适配器
 *
 */
public class SkillListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty so the list shows nothing before setSkills. setSkills may still replace it with
     * null, which getItemCount treats as zero rows.
     */
    private List<ShopSkillBean> skills = new ArrayList<>();

    public SkillListAdapter(Context context) {
        this.context = context;
    }

    public void setSkills(List<ShopSkillBean> skills) {
        this.skills = skills;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one view type exists, so viewType is ignored.
        return  new SkillViewHolder(
                LayoutInflater
                        .from(context)
                        .inflate(R.layout.list_item_shop_skill, parent, false),
                context);
    }

    public void bindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (holder instanceof SkillViewHolder) {
            ((SkillViewHolder) holder).bindSkill(skills.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return skills != null ? skills.size() : 0;
    }

    static class SkillViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_skill_level)
        TextView mTvSkillLevel;
        @BindView(R.id.llf_shop_skill)
        AutoLineFeedLayout mLLFSkill;
        private Context context;

        public SkillViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
        }

        public void bindSkill(ShopSkillBean skill) {
            // A null entry returns early and leaves the row's text and labels from an earlier bind
            // in place.
            if (skill == null) {
                return;
            }
            // TextUtils.isEmpty covers both null and "", and either is shown as a blank caption.
            mTvSkillLevel.setText(TextUtils.isEmpty(skill.name) ? "" : skill.name);
            // Labels are always set, empty when there are no children. Child names keep list order.
            List<String> childName = new ArrayList<>();
            if (skill.childs != null && skill.childs.size() > 0) {
                for (ShopSkillBean child : skill.childs) {
                    // Child names are added as they are, so a child with a null name puts null
                    // into the labels.
                    childName.add(child.name);
                }
            }
            mLLFSkill.setLabels(childName);
        }
    }
}
