/*
 * Fills a grid of categories, one cell per LDTBean.CategoriesBean in the list passed to the
 * constructor, each cell showing an image and a name. getView reuses recycled cells and keeps
 * their child views in a CategoryViewHolder stored as the view's tag, so findViewById runs only
 * when a cell is first inflated.
 */
package com.brimebex.buyer.ui.main.lvdatong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.lvdatong.LDTBean;
import com.brimebex.buyer.util.ImageLoader2;

import java.util.List;

public class CategoryGridAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference and read on every getCount, getItem and getView call, so changes to this
     * list appear once the grid is told to redraw.
     */
    private List<LDTBean.CategoriesBean> categories;

    public CategoryGridAdapter(Context context, List<LDTBean.CategoriesBean> categories) {
        this.context = context;
        this.categories = categories;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids run from 0 to getCount() - 1 and shift when the
        // list changes.
        return position;
    }

    @Override

    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        // A null convertView means no recycled cell is available, so a fresh one is inflated and
        // gets its holder as a tag; otherwise the holder saved earlier is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ldt_consultation, null);
            holder = new CategoryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        // A null image URL shows the placeholder directly; both branches set the image, so a
        // recycled cell never keeps the previous category's picture.
        if (categories.get(position).getImgUrl() != null) {
            ImageLoader2.loadCenterCropWithError(context, categories.get(position).getImgUrl(), holder.image,R.mipmap.img_productset_no);
        } else {
            holder.image.setImageResource(R.mipmap.img_productset_no);
        }
        holder.name.setText(categories.get(position).getName());
        return convertView;

    }

    //可以把findviewById的操作放在ViewHolder容器中保存起来，达到优化ListView的目的。
    class CategoryViewHolder {
        private ImageView image;
        private TextView name;

        public CategoryViewHolder(View convertView) {
            image = (ImageView) convertView.findViewById(R.id.item_ldt_consultation_iv);
            name = (TextView) convertView.findViewById(R.id.item_ldt_consultation_tv);
        }
    }

}
