/*
 * Shows a supplier's skills as a grid of names. newInstance stores the supplier code in the
 * arguments, onActivityCreated reads it back and asks ShopSkillPresenter to load skills, and
 * results come back through showSkill. showSkill flattens the child entries of the top-level
 * skills into skillNames, and renderSkills turns that list into inflated row layouts inside
 * mSkillGroup. skillNames is the state the two methods share, and each render clears the group
 * first, so a repeated callback replaces the rows rather than adding to them.
 */
package com.brimebex.buyer.ui.main.shop.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseFragment;
import com.brimebex.buyer.common.base.presenter.BasePresenter;
import com.brimebex.buyer.model.ShopSkillBean;
import com.brimebex.buyer.model.SkillBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceSkillFragment extends BaseFragment implements ShopSkillView{

    /**
     * Argument key under which newInstance stores the supplier code and onActivityCreated reads
     * it.
     */
    public static String supplierKey = "KEY_SUPPLIER";
    private String supplierCode;

    @BindView(R.id.ll_skill_group)
    LinearLayout mSkillGroup;


    /**
     * Flattened child skill names, rebuilt on each showSkill call and read by renderSkills.
     */
    List<String> skillNames = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_skill;
    }

    @Override
    protected View getStateTarget() {
        return null;
    }

    /**
     * The supplier code travels in the argument Bundle, which the system keeps when it recreates
     * the fragment.
     */
    public static ServiceSkillFragment newInstance(String supplierCode){
        Bundle args = new Bundle();

        args.putString(supplierKey,supplierCode);

        ServiceSkillFragment fragment = new ServiceSkillFragment();

        fragment.setArguments(args);

        return fragment;
    }

    protected ShopSkillPresenter newPresenter(){
        return new ShopSkillPresenter(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();

        // Without arguments supplierCode stays null and is still passed to loadSkills.
        if(args != null){
            supplierCode = args.getString(supplierKey);
        }
        // presenter must be the ShopSkillPresenter returned by newPresenter, or this cast
        // fails.
        if(presenter != null){
            ((ShopSkillPresenter) presenter).loadSkills(supplierCode);
        }
    }

    @Override
    public void showSkill(SkillBean skillBean) {
        if(skillBean != null){
            // Clearing first means a later callback replaces the names instead of appending
            // duplicates.
            skillNames.clear();
            List<ShopSkillBean> skills = skillBean.shopSkillInfoVos;
            if(skills.size() > 0){
                for (int i = 0;i < skills.size();i++){
                    ShopSkillBean skill = skills.get(i);
                    // Only children are collected, so a top-level skill's own name is never shown
                    // and a skill with no children adds nothing. For example, two parents with
                    // children [a, b] and [c] give skillNames [a, b, c].
                    if(skill.childs != null && skill.childs.size() > 0){
                        for (ShopSkillBean child : skill.childs){
                            skillNames.add(child.name);
                        }
                    }
                }
            }
            // Runs even when no names were collected, which leaves mSkillGroup empty.
            renderSkills();
        }
    }

    // Lays the skill names out in rows that alternate between three and two columns
    private void renderSkills(){
        mSkillGroup.removeAllViews();
        View parentView = null;
        // nums counts the slots already filled in the current row, and lines is the 1-based row
        // number; odd rows inflate the three-column layout and even rows the two-column one.
        int nums = 0;
        int lines = 1;
        for (int i = 0;i < skillNames.size();i++){
            String skill = skillNames.get(i);
            if(lines % 2 != 0){
                // The last name ends the loop, so whatever row it falls in is added here even if
                // that row is not full, and the unfilled slots are left untouched. Trace with five
                // names: a, b and c fill row 1, d takes the left slot of row 2, and e is last with
                // nums 1, so it takes the right slot and row 2 is added.
                if(i == skillNames.size() -1 && nums == 0){
                    //最后一行，第一列
                    parentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_inculd_shop_detail_service_skill_three,mSkillGroup,false);

                    TextView skillLeft = parentView.findViewById(R.id.tv_skill_name_left);

                    skillLeft.setText(skill);

                    skillLeft.setVisibility(View.VISIBLE);

                    nums++;

                    mSkillGroup.addView(parentView);
                }else if(i == skillNames.size() - 1 && nums == 1){
                    TextView skillMid = parentView.findViewById(R.id.tv_skill_name_mid);

                    skillMid.setText(skill);

                    skillMid.setVisibility(View.VISIBLE);

                    nums++;

                    mSkillGroup.addView(parentView);
                }else if(i == skillNames.size() - 1 && nums == 2){
                    TextView skillRight = parentView.findViewById(R.id.tv_skill_name_right);

                    skillRight.setText(skill);

                    skillRight.setVisibility(View.VISIBLE);
                    //最后一行，一列，二列，三列
                    mSkillGroup.addView(parentView);
                }else{
                    // Not the last name: fill the next slot; the row is added and the counters
                    // move on only once its final slot is filled.
                    if(nums == 0){
                        parentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_inculd_shop_detail_service_skill_three,mSkillGroup,false);

                        TextView skillLeft = parentView.findViewById(R.id.tv_skill_name_left);

                        skillLeft.setText(skill);

                        skillLeft.setVisibility(View.VISIBLE);
                        nums++;
                    }else if(nums == 1){
                        TextView skillMid = parentView.findViewById(R.id.tv_skill_name_mid);

                        skillMid.setText(skill);

                        skillMid.setVisibility(View.VISIBLE);
                        nums++;
                    }else if(nums == 2){
                        TextView skillRight = parentView.findViewById(R.id.tv_skill_name_right);

                        skillRight.setText(skill);

                        skillRight.setVisibility(View.VISIBLE);
                        // A full three-column row makes lines even, so the next row uses the
                        // two-column layout.
                        lines++;
                        nums = 0;
                        mSkillGroup.addView(parentView);
                    }
                }
            }else{
                // Two-column rows follow the same pattern as the branch above, with only left and
                // right slots.
                if(i == skillNames.size() - 1 && nums == 0){
                    //最后一行，第一列
                    parentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_inculd_shop_detail_service_skill_two,mSkillGroup,false);

                    TextView skillLeft = parentView.findViewById(R.id.tv_skill_name_left);

                    skillLeft.setText(skill);

                    skillLeft.setVisibility(View.VISIBLE);
                    nums++;
                    mSkillGroup.addView(parentView);
                }else if(i == skillNames.size() - 1 && nums == 1){
                    TextView skillRight = parentView.findViewById(R.id.tv_skill_name_right);

                    skillRight.setText(skill);

                    skillRight.setVisibility(View.VISIBLE);
                    mSkillGroup.addView(parentView);
                }else{
                    if(nums == 0){
                        parentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_inculd_shop_detail_service_skill_two,mSkillGroup,false);

                        TextView skillLeft = parentView.findViewById(R.id.tv_skill_name_left);

                        skillLeft.setText(skill);

                        skillLeft.setVisibility(View.VISIBLE);
                        nums++;
                    }else if(nums == 1){
                        TextView skillRight = parentView.findViewById(R.id.tv_skill_name_right);

                        skillRight.setText(skill);

                        skillRight.setVisibility(View.VISIBLE);
                        // A full two-column row makes lines odd again, so the rows keep
                        // alternating 3, 2, 3, 2.
                        lines++;
                        nums = 0;
                        mSkillGroup.addView(parentView);
                    }
                }
            }
        }
    }


    @Override
    public void showError(String m) {
        // Errors are only toasted, and the rows already shown stay in place.
        showToast(m);
    }
}
