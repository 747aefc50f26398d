/*
 * Backs a ListView in a bottom list dialog: each row of listview_item_listdialog_bottom holds one
 * AppCompatButton whose text and text colour come from the matching ListDialogBean, and a press on
 * that button reports the row position to the IndexCallback given to setOnItemClickListener. The
 * row count follows the size of the list passed to the constructor, which is kept by reference, so
 * changes the caller makes to it show after a redraw.
 */
package com.brimebex.buyer.ui.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ListDialogBean;
import com.brimebex.buyer.widget.callback.IndexCallback;

import java.util.List;

public class ListDialogAdapter extends BaseAdapter{

    private Context context;
    private List<ListDialogBean> items;
    private IndexCallback itemClickListener;

    public ListDialogAdapter(Context context, List<ListDialogBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(IndexCallback itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Reuses convertView when the ListView supplies one and reads its ViewHolder back from the tag
     * set on first inflation, so findViewById runs once per row view rather than once per bind.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_listdialog_bottom, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // getTextColor is used as a colour resource id and resolved through the context's
        // resources.
        viewHolder.contentButton.setTextColor(context.getResources().getColor(items.get(position).getTextColor()));

        viewHolder.contentButton.setText(items.get(position).getContent());
        // A new listener is attached on every bind, so a recycled button reports its current
        // position rather than the one it was first bound at. setOnItemClickListener must have
        // been called before the first press.
        viewHolder.contentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onIndexSelected(position);
            }
        });
        return convertView;
    }

    public class ViewHolder{
        public View rootView;
        public AppCompatButton contentButton;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.contentButton = (AppCompatButton) rootView.findViewById(R.id.btn_listdialog_content);
        }

    }
}
