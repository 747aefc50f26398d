/*
 * Connects the two contact entries in the home header, instant message and phone, to a listener
 * supplied through setListener. bindClickListeners attaches the handlers, and each click calls
 * whatever listener is set at that moment. So setListener must be called with a listener before
 * the user taps.
 */
package com.brimebex.buyer.ui.main.home.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.ui.base.BaseViewHolder;

public class HomeHeadContactViewHolder extends BaseViewHolder{

    @BindView(R.id.ly_contact_im)
    RelativeLayout mRlim;
    @BindView(R.id.iv_contact_phone)
    RelativeLayout mRlPhone;

    private OnContactListener listener;

    private Context context;

    public HomeHeadContactViewHolder(View itemView, Context context) {
        super(itemView);
        this.context =context;
    }

    public interface OnContactListener{
        public void onImClick();
        public void onPhoneClick();
    }

    /**
     * Calling this again replaces the existing handlers instead of adding more.
     */
    public void bindClickListeners(){
        mRlim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.onImClick();
            }
        });

        mRlPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPhoneClick();
            }
        });
    }

    public void setListener(OnContactListener listener) {
        this.listener = listener;
    }
}
