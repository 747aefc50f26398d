/*
 * Shows a list of articles in an AutoPlayFlipperView inside a home list row and sends every
 * article tap to the article list screen. The constructor fixes the row to full width with top and
 * side margins. setArticles then feeds the flipper, starts auto-play when there are enough items
 * and installs the click listener.
 */
package com.brimebex.buyer.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.brimebex.buyer.R;
import com.brimebex.buyer.model.ArticlesBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.main.article.ArticleMainListActivity;
import com.brimebex.buyer.util.DensityUtils;
import com.brimebex.buyer.widget.view.AutoPlayFlipperView;

import java.util.ArrayList;
import java.util.List;

public class HomeArticleViewHolder extends BaseViewHolder {
  @BindView(R.id.apf_article_view)
  AutoPlayFlipperView mAutoFlipper;
  private Context context;
  private List<ArticlesBean> articles = new ArrayList<>();

  public HomeArticleViewHolder(View itemView, Context context) {
    super(itemView);
    this.context = context;

    // match_parent width, wrap_content height, with dp margins
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
    // Margins are given in dp (10 top, 16 left and right) and converted to pixels through
    // DensityUtils with this context.
    layoutParams.topMargin = DensityUtils.dp2px(context,10);
    layoutParams.leftMargin = DensityUtils.dp2px(context,16);
    layoutParams.rightMargin = DensityUtils.dp2px(context,16);
    itemView.setLayoutParams(layoutParams);
  }

  public void setArticles(List<ArticlesBean> articles){
    // A null list leaves both the flipper and the stored list as they were.
    if (articles == null) {
      return;
    }
    this.articles = articles;

    mAutoFlipper.setArticles(this.articles);
    // Auto-play starts only with three or more articles; with one or two the flipper is filled but
    // not started here.
    if(this.articles.size() > 2){
      mAutoFlipper.startAutoPlay();
    }
    mAutoFlipper.setListener(new AutoPlayFlipperView.OnArticleClickListener() {
      @Override
      public void onArticleClick(ArticlesBean bean) {
        // The tapped bean is not used, so every article opens the same ArticleMainListActivity
        // screen.
        context.startActivity(new Intent(context, ArticleMainListActivity.class));
      }
    });

  }
}
