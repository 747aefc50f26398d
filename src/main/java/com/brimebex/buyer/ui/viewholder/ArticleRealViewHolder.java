/*
 * Lists related articles in a vertical container, with one inflated row per article showing title,
 * source, date and view count. Tapping a row opens ArticleDetailActivity with that article's id.
 * bindArticles clears the container before adding, so a rebind replaces the rows, but a null or
 * empty list returns early and leaves the existing rows untouched. The click handler casts the
 * context to BaseActivity, so the holder must be built with one.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseActivity;
import com.brimebex.buyer.model.ArticleDetailBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.article.ArticleDetailActivity;

import java.util.List;

public class ArticleRealViewHolder extends BaseViewHolder {

    private Context mContext;

    @BindView(R.id.ly_content)
    LinearLayout mLyContent;

    public ArticleRealViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
    }

    public void bindArticles(List<ArticleDetailBean.ArticleBean> articleBeen){
        if (articleBeen != null && articleBeen.size() > 0) {
            mLyContent.removeAllViews();
            for (int i = 0; i < articleBeen.size(); i++) {

                final ArticleDetailBean.ArticleBean bean = articleBeen.get(i);

                // The row is inflated against the container without attaching, so it takes the
                // container's layout params and is added only at the end of the loop.
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.inculde_view_article_real, mLyContent, false);

                TextView mTvTitle = contentView.findViewById(R.id.tv_title);
                TextView mCategory = contentView.findViewById(R.id.tv_category);
                TextView mTvDate = contentView.findViewById(R.id.tv_date);
                TextView mTvViewCount = contentView.findViewById(R.id.tv_count);
                TextView bottomLine = contentView.findViewById(R.id.bottom_line);

                mTvTitle.setText(bean.title);
                // The source and view count get the same fixed labels as the article header row.
                mCategory.setText("来源："+bean.categoryName);
                mTvDate.setText(bean.publishDate);
                mTvViewCount.setText(bean.viewCount+"阅读");

                // Only the last row hides its divider. With two articles, row 0 shows it and row 1
                // hides it.
                if (i == articleBeen.size() - 1) {
                    bottomLine.setVisibility(View.GONE);
                }else{
                    bottomLine.setVisibility(View.VISIBLE);
                }

                // The row is tagged with its article, and the handler reads the article back and
                // passes its id under ArticleDetailActivity.KEY_ID_EXTRA.
                contentView.setTag(bean);
                contentView.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        ArticleDetailBean.ArticleBean bean = (ArticleDetailBean.ArticleBean) v.getTag();
                        Bundle bundle = new Bundle();
                        bundle.putInt(ArticleDetailActivity.KEY_ID_EXTRA,bean.id);
                        ((BaseActivity)mContext).openActivityWithExtras(ArticleDetailActivity.class,bundle);
                    }
                });

                mLyContent.addView(contentView);
            }
        }
    }
}
