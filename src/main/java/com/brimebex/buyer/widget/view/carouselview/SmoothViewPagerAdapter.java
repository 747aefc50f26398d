/*
 * A pager adapter base that inflates a fresh page from the subclass's layout for each position and
 * passes that page, with its item, to bindItem. Items are picked by position modulo the list size,
 * so a subclass that reports a larger count cycles through the data.
 */
package com.brimebex.buyer.widget.view.carouselview;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播页适配器：每页由 getLayoutId 的布局填出，交给 bindItem 绑定；
 * 页码超出数据个数时循环取数据，子类可把 getCount 设得很大以无限翻页
 */
public abstract class SmoothViewPagerAdapter<T> extends PagerAdapter {

    protected List<T> items = new ArrayList<>();

    public void setItems(List<T> items) {
        // The list is kept as given, not copied, and the pager is told that the data changed.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(getLayoutId(), container, false);
        if (!items.isEmpty()) {
            // With 3 items, position 7 binds item 1; an empty list leaves the page unbound.
            bindItem(view, items.get(position % items.size()), position);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    protected abstract int getLayoutId();

    protected abstract void bindItem(View view, T item, int position);
}
