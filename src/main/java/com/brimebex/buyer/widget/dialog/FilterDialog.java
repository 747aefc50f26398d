/*
 * Shows a filter dialog that lists parent groups, each with child options the user can toggle. The
 * arguments carry a title, a type and a serializable list. onActivityCreated copies that list into
 * items and attaches FilterListAdapter, whose holders draw each parent as a collapsible header
 * over a wrapping grid of child chips. Taps flip the isOpen and checked flags on the bean objects
 * in items and rebind rows, so the selection lives in those beans. Clear resets the checked flags
 * according to filterType, confirm dismisses and reports onConfirmed, and any dismissal reports
 * onDismissed through FilterCallback.
 */
package com.brimebex.buyer.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimebex.buyer.R;
import com.brimebex.buyer.common.base.BaseDialog;
import com.brimebex.buyer.model.HomeCategoryBean;
import com.brimebex.buyer.model.ShopSkillBean;
import com.brimebex.buyer.ui.base.BaseViewHolder;
import com.brimebex.buyer.ui.listener.SafeClickListener;
import com.brimebex.buyer.util.TextHelper;
import com.brimebex.buyer.widget.view.AutoLineFeedLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * T is the bean type of the list. bind and clearSelection only handle ShopSkillBean and
 * HomeCategoryBean.
 */
public class FilterDialog<T> extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.rv_filter)
    RecyclerView mRv;
    @BindView(R.id.empty_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private int screenWidth;
    private int screenHeight;
    /**
     * Static, so every FilterDialog shares these chip sizes. They are rewritten by whichever
     * instance runs initViews last.
     */
    private static  int itemSpacing;
    private static  int itemHeight;
    private FilterCallback callback;
    private FilterDialog.FilterListAdapter adapter;
    /**
     * Starts empty rather than null, so the adapter count and the empty check work even when no
     * arguments arrive.
     */
    private List<T> items = new ArrayList<>();
    /**
     * Picks the bean type used by clearSelection: 1 means HomeCategoryBean, and any other value
     * means ShopSkillBean.
     */
    private int filterType;
    private boolean enabled = true;

    /**
     * Builds a new dialog and packs its inputs into an arguments bundle. The list is cast to
     * Serializable, so the list and its beans must be serializable for the bundle to hold them.
     */
    public FilterDialog newInstance(String title,List<T> list, int type) {
        FilterDialog fragment = new FilterDialog();
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putInt("TYPE", type);
        args.putSerializable("DATA",(Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_search_filter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            TextHelper.setText(mTvTitle, bundle.getString("TITLE"));
            Serializable obj = bundle.getSerializable("DATA");
            // Only an ArrayList is copied into items. Any other stored value leaves items empty,
            // and the dialog then shows the empty view.
            if(obj instanceof ArrayList){
                items.clear();
                ArrayList<T> list = (ArrayList<T>)obj;
                items.addAll(list);
            }
            filterType = bundle.getInt("TYPE");
        }
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FilterListAdapter();
        mRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Sets the empty image and text up front. The size check below then decides whether the
        // list or the empty view is shown.
        showEmptyState();

        if (items.size() > 0) {
            mRlEmpty.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        } else {
            mRlEmpty.setVisibility(View.VISIBLE);
            mRv.setVisibility(View.GONE);
        }
    }

    private void showEmptyState() {
        mRlEmpty.setVisibility(View.GONE);
        mIvEmpty.setImageResource(R.mipmap.img_noresume);
        mTvEmpty.setText("暂无相关数据");
    }

    /**
     * dialog_content has a listener here but falls through to default, so tapping it does nothing.
     */
    @OnClick({R.id.dialog_container_v, R.id.iv_close, R.id.dialog_content,
            R.id.tv_clear, R.id.tv_confirm})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_container_v:
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_clear:
                clearSelection();
                break;
            // setCallback must have been called first, because callback is used here without a
            // null check.
            case R.id.tv_confirm:
                dismiss();
                callback.onConfirmed();
                break;
            default:
                break;
        }
    }

    /**
     * Unchecks every child of every parent and keeps each parent's isOpen state. Each element of
     * items must match the bean type chosen by filterType, or the cast throws ClassCastException.
     * The full refresh then redraws every row's chips and summary.
     */
    private void clearSelection() {
        if(filterType == 1){
            for(int i = 0;i<items.size();i++){
                HomeCategoryBean bean = (HomeCategoryBean) items.get(i);
                for(HomeCategoryBean cate:bean.getChilds()){
                        cate.checked = false;
                }
            }
        }else{
            for(int i = 0;i<items.size();i++){
                ShopSkillBean bean = (ShopSkillBean) items.get(i);
                for(ShopSkillBean cate:bean.childs){
                    cate.checked = false;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs on every dismissal, including back presses and the close, container and confirm taps.
     * It also needs a non-null callback.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        callback.onDismissed();
    }

    @Override
    protected void initViews(View contentView) {
        getDialog().getWindow().setWindowAnimations(R.style.animate_dialog_left);

        // Reads the chip spacing, chip height and screen size in pixels. bind uses these values
        // later to size the chips.
        itemSpacing = getResources().getDimensionPixelSize(R.dimen.space_10);
        itemHeight = getResources().getDimensionPixelSize(R.dimen.space_34);

        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels; // 屏幕高度
        screenWidth = dm.widthPixels; // 宽度

        setCancelable(true);
    }

    public interface FilterCallback {
        void onDismissed();
        void onConfirmed();
    }

    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }


    /**
     * Binds each element of items to a FilterViewHolder. Every row uses the same layout, so
     * viewType is ignored.
     */
    public class FilterListAdapter extends RecyclerView.Adapter {


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            bindViewHolder((BaseViewHolder) viewHolder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        @NonNull
        public BaseViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FilterViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.list_item_filter, parent, false));
        }

        public void bindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
            FilterViewHolder holder = (FilterViewHolder) viewHolder;

            // Passes the position along so click handlers created in bind can refresh this row.
            holder.bind( items.get(position),position);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Header views toggle expansion of the chip area. mTvSelect shows either the checked child
         * names or the default text.
         */
        class FilterViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.auto_feed)
            AutoLineFeedLayout mAutoFeed;
            @BindView(R.id.tv_select)
            TextView mTvSelect;
            @BindView(R.id.iv_hint)
            ImageView mIvHint;
            @BindView(R.id.rl_top)
            RelativeLayout mTopView;
            @BindView(R.id.line_view)
            TextView mLine;

            public FilterViewHolder(View itemView) {
                super(itemView);
            }

            /**
             * Redraws the header and rebuilds all child chips from scratch on each call, so
             * recycled rows never keep stale chips. The class check is exact, so an instance of a
             * subclass matches neither branch and the row's views stay as they were last bound.
             */
            public void bind(T bean, int position) {
                if (bean != null) {
                    if (ShopSkillBean.class.equals(bean.getClass())) {
                        ShopSkillBean skillBean = (ShopSkillBean) bean;
                        mTvName.setText(skillBean.name);
                        mAutoFeed.removeAllViews();
                        setExpanded(skillBean.isOpen);
                        mTopView.setTag(skillBean);
                        // The bean is read back from the tag, and the row is redrawn via
                        // notifyItemChanged, which calls bind again and applies setExpanded with
                        // the new isOpen.
                        mTopView.setOnClickListener(new SafeClickListener() {
                            @Override
                            protected void onSafeClick(View view) {
                                ShopSkillBean temp = (ShopSkillBean) view.getTag();
                                temp.isOpen = !temp.isOpen;
                                FilterListAdapter.this.notifyItemChanged(position);
                            }
                        });
                        // Accumulates checked child names joined by "、". For example, with
                        // children A (checked), B (unchecked) and C (checked), it goes "A" then
                        // "A、C". With no children the loop never runs and the default text set
                        // just below stays.
                        String names = "";
                        mTvSelect.setText("全部");
                        mTvSelect.setTextColor(getResources().getColor(R.color.text_color_666666));
                        for (int i = 0; i < skillBean.childs.size(); i++) {
                            // three items per row, minus side padding and item spacing
                            int width = ((screenWidth - getResources().getDimensionPixelSize(R.dimen.space_50)) - (itemSpacing * 3 * 2)) / 3;
                            ShopSkillBean cate = skillBean.childs.get(i);
                            TextView textView = new TextView(getContext());
                            textView.setLayoutParams(new LinearLayout.LayoutParams(width, itemHeight));
                            textView.setGravity(Gravity.CENTER);
                            textView.setTag(cate);
                            textView.setText(cate.name);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_12));
                            textView.setTextColor(getResources().getColor(R.color.text_color_333333));
                            if (!cate.checked) {
                                textView.setBackground(getResources().getDrawable(R.drawable.bg_border_f6f6f6_2dp));
                                textView.setTextColor(getResources().getColor(R.color.text_color_333333));
                            } else {
                                textView.setBackground(getResources().getDrawable(R.drawable.bg_border_fff4f1_2dp));
                                textView.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
                                names = !TextUtils.isEmpty(names) ? names + "、" + cate.name : cate.name;
                            }
                            // The summary is refreshed inside the loop, so after the last child it
                            // reflects every checked child.
                            if (!TextUtils.isEmpty(names)) {
                                mTvSelect.setText(names);
                                mTvSelect.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
                            } else {
                                mTvSelect.setText("全部");
                                mTvSelect.setTextColor(getResources().getColor(R.color.text_color_666666));
                            }
                            mAutoFeed.addView(textView);
                            // Flipping checked and refreshing the whole adapter redraws this
                            // chip's colours and this row's summary.
                            textView.setOnClickListener(new SafeClickListener() {
                                @Override
                                protected void onSafeClick(View view) {
                                    ShopSkillBean temp = (ShopSkillBean) view.getTag();
                                    temp.checked = !temp.checked;
                                    FilterListAdapter.this.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                    // A separate if rather than else. A bean matches at most one exact class, so
                    // at most one branch runs.
                    if (HomeCategoryBean.class.equals(bean.getClass())) {
                        HomeCategoryBean categoryBean = (HomeCategoryBean) bean;
                        mTvName.setText(categoryBean.getName());
                        mAutoFeed.removeAllViews();
                        setExpanded(categoryBean.isOpen);
                        mTopView.setTag(categoryBean);
                        mTopView.setOnClickListener(new SafeClickListener() {
                            @Override
                            protected void onSafeClick(View view) {
                                HomeCategoryBean temp = (HomeCategoryBean) view.getTag();
                                temp.isOpen = !temp.isOpen;
                                FilterListAdapter.this.notifyItemChanged(position);
                            }
                        });
                        String names = "";
                        mTvSelect.setText("全部");
                        mTvSelect.setTextColor(getResources().getColor(R.color.text_color_666666));
                        for (int i = 0; i < categoryBean.getChilds().size(); i++) {
                            // Example: with a screen width of 1080, space_50 at 150 and
                            // itemSpacing at 30, the width is (1080 − 150 − 180) / 3 = 250 px per
                            // chip.
                            int width = ((screenWidth - getResources().getDimensionPixelSize(R.dimen.space_50)) - (itemSpacing * 3 * 2)) / 3;
                            HomeCategoryBean cate = categoryBean.getChilds().get(i);
                            TextView textView = new TextView(getContext());
                            textView.setLayoutParams(new LinearLayout.LayoutParams(width, itemHeight));
                            textView.setGravity(Gravity.CENTER);
                            textView.setTag(cate);
                            textView.setText(cate.getName());
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_12));
                            textView.setTextColor(getResources().getColor(R.color.text_color_333333));
                            if (!cate.checked) {
                                textView.setBackground(getResources().getDrawable(R.drawable.bg_border_f6f6f6_2dp));
                                textView.setTextColor(getResources().getColor(R.color.text_color_333333));
                            } else {
                                textView.setBackground(getResources().getDrawable(R.drawable.bg_border_fff4f1_2dp));
                                textView.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
                                names = !TextUtils.isEmpty(names) ? names + "、" + cate.getName() : cate.getName();
                            }
                            if (!TextUtils.isEmpty(names)) {
                                mTvSelect.setText(names);
                                mTvSelect.setTextColor(getResources().getColor(R.color.text_color_c99a8f));
                            } else {
                                mTvSelect.setText("全部");
                                mTvSelect.setTextColor(getResources().getColor(R.color.text_color_666666));
                            }
                            mAutoFeed.addView(textView);
                            textView.setOnClickListener(new SafeClickListener() {
                                @Override
                                protected void onSafeClick(View view) {
                                    HomeCategoryBean temp = (HomeCategoryBean) view.getTag();
                                    temp.checked = !temp.checked;
                                    // Unlike the ShopSkillBean chips, this refreshes only the row
                                    // at the position captured in bind, which is enough to redraw
                                    // its chips and summary.
                                    FilterListAdapter.this.notifyItemChanged(position);
                                }
                            });
                        }
                    }
                }
            }

            /**
             * Shows or hides the chip area and divider and switches the arrow icon between up and
             * down. It is called on every bind, so a row always matches its bean's isOpen.
             */
            private void setExpanded(boolean isOpen) {
                if (isOpen) {
                    mAutoFeed.setVisibility(View.VISIBLE);
                    mIvHint.setImageDrawable(getResources().getDrawable(R.mipmap.ico_up_big));
                    mLine.setVisibility(View.VISIBLE);
                } else {
                    mAutoFeed.setVisibility(View.GONE);
                    mIvHint.setImageDrawable(getResources().getDrawable(R.mipmap.ico_more_down_big));
                    mLine.setVisibility(View.GONE);
                }
            }
        }
    }
}
