/*
 * Shows each article as a list row by emptying the row's rl_content container and inflating a
 * fresh inner view into it on every bind. It then fills in the picture, title, publish date and
 * view count. The bottom divider is hidden only on the row at the last adapter position.
 */
package com.brimebex.buyer.ui.main.article.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ArticleDetailBean;
import com.brimebex.buyer.util.ImageLoader2;

import java.util.List;

/**
 * A raw BaseQuickAdapter. Every item is cast to ArticleDetailBean, and any other type fails
 * in convert.
 */
public class ArticleMainListAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        this.fillArticleItem(helper, (ArticleDetailBean) item);
    }

    public ArticleMainListAdapter(@Nullable List data) {
        super(R.layout.recyclerview_item_article_main, data);

    }

    protected void fillArticleItem(BaseViewHolder helper, ArticleDetailBean bean) {
        RelativeLayout item = helper.getView(R.id.rl_content);
        // Recycled holders still carry the inner view from the previous bind, so it is removed
        // first; without this the inflated views would stack up inside the container.
        item.removeAllViews();

        View view = LayoutInflater.from(mContext).inflate(R.layout.inculde_article_long_view, item, false);

        ImageView ivPic = view.findViewById(R.id.iv_pic);
        // The picture is loaded only when a pic with a non-empty path exists; otherwise the
        // freshly inflated ImageView keeps its layout default.
        if (bean.pic != null && !TextUtils.isEmpty(bean.pic.getFilePath())) {
            ImageLoader2.loadWithCookie(bean.pic.getFilePath(), ivPic, R.mipmap.bg_no_article);
        }

        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(bean.title);

        TextView tvDate = view.findViewById(R.id.tv_date);
        tvDate.setText(bean.publishDate);

        TextView tvCount = view.findViewById(R.id.tv_count);
        tvCount.setText(bean.viewCount + "阅读");

        TextView bottomLine = view.findViewById(R.id.view_bottom_line);
        if (helper.getLayoutPosition() == getItemCount() - 1) {//最后一条隐藏分割线
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }

        item.addView(view);
    }

}
