/*
 * Turns a comma-separated string of skill names into styled TextView chips inside an
 * AutoLineFeedLayout, replacing the chips from any earlier bind.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.util.DensityUtils;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.widget.view.AutoLineFeedLayout;

public class ShopSkillViewHolder extends BaseViewHolder{
    @BindView(R.id.auto_view)
    AutoLineFeedLayout mAutoView;

    private Context context;

    public ShopSkillViewHolder(View view,Context context) {
        super(view);
        this.context = context;
    }

    public void bindSkills(String skillNames){
        //技能 条目
        String[] skillArray = skillNames.split(",");
        if(skillArray.length > 0){
            mAutoView.removeAllViews();
        }else{
            return;
        }
        // Padding is converted from dp once and shared by every chip.
        int paddingH= DensityUtils.dp2px(context,7);
        int paddingV = DensityUtils.dp2px(context ,6);
        for (String skillName : skillArray) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTag(skillName);
            textView.setText(skillName);
            textView.setPadding(paddingH, paddingV, paddingH, paddingV);
            // getDimension already returns pixels, so the size is set in px to avoid scaling it a
            // second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.textSize_14));
            textView.setTextColor(context.getResources().getColor(R.color.text_color_333333));
            textView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_fff7f0_4dp));
            mAutoView.addView(textView);
        }
    }
}
