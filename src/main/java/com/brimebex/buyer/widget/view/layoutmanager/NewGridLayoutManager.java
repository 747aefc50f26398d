/*
 * A GridLayoutManager built with the given span count; it adds no behaviour of its own.
 */
package com.brimebex.buyer.widget.view.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class NewGridLayoutManager extends GridLayoutManager {

    public NewGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
