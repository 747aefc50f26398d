/*
 * Grid cells built from a list of MineOrderBean: getView reuses a recycled cell or inflates
 * item_mine_order, then fills picture, name and count.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.MineOrderBean;

import java.util.List;

/**
 * 个人中心订单格子: icon, title and an unread badge that shows only for a count above 0.
 */
public class MineOrderAdapter extends BaseAdapter {
    private Context context;
    private List<MineOrderBean> list;

    /**
     * The list is kept by reference, so items added later show after notifyDataSetChanged.
     */
    public MineOrderAdapter(Context context, List<MineOrderBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow positions and change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with attachToRoot false, since the parent adapter view adds the cell
            // itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_order, parent, false);
        }
        MineOrderBean item = list.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_mine_order_pic)).setImageResource(item.getPic());
        ((TextView) convertView.findViewById(R.id.tv_mine_order_name)).setText(item.getName());
        TextView count = convertView.findViewById(R.id.tv_mine_order_count);
        // Joining with an empty string turns the int into text; setText with a bare int would look
        // it up as a string resource id.
        count.setText("" + item.getMsgcount());
        // GONE rather than INVISIBLE, so no space is kept: a count of 3 shows "3", while 0 or less
        // hides the badge.
        count.setVisibility(item.getMsgcount() > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
