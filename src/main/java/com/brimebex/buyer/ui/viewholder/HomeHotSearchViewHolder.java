/*
 * Turns a list of hot search words into a row of equally wide tappable labels, and tapping a label
 * opens the search screen with that word. showHotSearchWords rebuilds the row from scratch on each
 * non-empty call. The click handler reads the word back from the label's tag.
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
import com.brimebex.buyer.util.DensityUtils;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.ui.main.MainActivity;
import com.brimebex.buyer.ui.main.search.SearchActivityV2;

import java.util.List;

/**
 * 首页热词搜索的ViewHolder
 */

public class HomeHotSearchViewHolder extends BaseViewHolder {

    @BindView(R.id.auto_hot_ly)
    LinearLayout mAutoHotSearch;

    /**
     * Must be a MainActivity, because the click handler casts it to one to open the search screen.
     */
    private Context context;
    private List<String> searchWords;

    public HomeHotSearchViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public void showHotSearchWords(List<String> searchWords) {
        // Null or empty input returns before removeAllViews, so labels from an earlier call stay
        // on screen.
        if (searchWords == null||searchWords.size()==0){
            return;
        }
        this.searchWords = searchWords;
        mAutoHotSearch.removeAllViews();
        for (int searchWord = 0; searchWord < this.searchWords.size(); searchWord++) {
            String wordsBean = this.searchWords.get(searchWord);
            TextView childView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_hot_search_word, mAutoHotSearch, false);
            // The tag carries the word to the shared click logic, which sends it to the search
            // screen under KEY_SEARCH_KEY.
            childView.setTag(wordsBean);
            childView.setText(wordsBean);
            childView.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_SEARCH_KEY", v.getTag().toString());
                    ((MainActivity)context).openActivityWithExtras(SearchActivityV2.class,bundle);
                }
            });
            // Width 0 with weight 1 splits the row evenly: with three words, each label gets a
            // third of the width that is left after margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            // Only the gaps between labels get a margin. With three words, the first two get a 6dp
            // right margin and the last gets none, so the row ends flush.
            if (searchWord != this.searchWords.size() - 1) {
                params.setMargins(0, 0, DensityUtils.dp2px(context, 6), 0);
            }
            childView.setLayoutParams(params);
            mAutoHotSearch.addView(childView);
        }
    }
}
