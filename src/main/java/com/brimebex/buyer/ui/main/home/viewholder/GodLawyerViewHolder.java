/*
 * Fills one home-screen card for a featured lawyer from a GoldenLawyerBean and reports presses of
 * its button to a listener. The caller sets the listener with setListener and then calls
 * bindLawyer for each position. The button handler reads the lawyer ID back from the button's tag
 * at click time and passes it on as a string. defaultLayoutParams lives across rebinds, so a
 * recycled card that was once the last item can get its original layout back.
 */
package com.brimebex.buyer.ui.main.home.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.GoldenLawyerBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.util.DensityUtils;
import com.brimebex.buyer.util.ImageLoader2;

public class GodLawyerViewHolder extends BaseViewHolder{

    @BindView(R.id.ly_viwe)
    LinearLayout lyMainView;
    @BindView(R.id.tv_lawyer_name)
    TextView name;
    @BindView(R.id.tv_skill)
    TextView skill;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_invent)
    TextView btnInvent;

    @BindView(R.id.civ_home_lawyer)
    ImageView civLawyer;

    /**
     * Set through setListener; while it is null, a button press does nothing.
     */
    private OnLawyerSelectedListener listener;

    private Context context;

    private ViewGroup.LayoutParams defaultLayoutParams;

    public void setListener(OnLawyerSelectedListener listener) {
        this.listener = listener;
    }

    public GodLawyerViewHolder(View view, Context context) {
        super(view);
        this.context = context;
    }

    public interface OnLawyerSelectedListener{
        public void onLawyerSelected(String lawyerId);
    }

    /**
     * Returns before touching any view when the bean is null, so a recycled holder then keeps the
     * content of the previous lawyer.
     */
    public void bindLawyer(GoldenLawyerBean lawyerBean, boolean isLast){
        if (lawyerBean == null) {
            return;
        }
        String lawyerName = lawyerBean.getLawyerName();
        ImageLoader2.loadWithCookie(lawyerBean.getPortraitAttachment().getFilePath(),civLawyer, R.mipmap.bg_home_lawyer_nor);
        name.setText(lawyerName);
        skill.setText("擅长:" + lawyerBean.getSkilledField());
        itemView.setTag(lawyerBean);
        tvTitle.setText(lawyerBean.getLawyerTitle());
        btnInvent.setTag(lawyerBean.getLawyerId());

        btnInvent.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The tag is the lawyer ID stored at bind time, unboxed to int; an ID of 42
                // reaches the listener as "42".
                int id = (int) v.getTag();
                if (listener !=null) {
                    listener.onLawyerSelected(id+"");
                }

            }
        });

        // The last item gets extra bottom spacing
        if (isLast){
            // Captures the original params only on the first last-item bind, before they are
            // replaced, so later binds as a non-last item restore that same object.
            if (defaultLayoutParams == null) {
                defaultLayoutParams = lyMainView.getLayoutParams();
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin= DensityUtils.dp2px(context,40);
            lyMainView.setLayoutParams(layoutParams);
        } else if (defaultLayoutParams != null) {
            // Runs only if params were captured earlier; a holder never bound as last still has
            // its original params, so nothing needs restoring.
            lyMainView.setLayoutParams(defaultLayoutParams);
        }
    }
}
