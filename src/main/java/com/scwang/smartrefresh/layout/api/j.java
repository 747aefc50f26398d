package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface j {

    /**
     * 获取视图
     */
    ViewGroup getLayout();

    /**
     * Each setter returns a j, so calls can be chained.
     */
    j e(int value);

    j f(int value);

    j e(boolean enabled);

    j g(boolean enabled);

    j h(boolean enabled);

    j i(boolean enabled);

    j j(boolean enabled);

    boolean l();
}
