/*
 * Widens a plain Android dialog window to a fraction of the default display's width, choosing one
 * of two ratios by the owner activity's current orientation. The constructor records the activity
 * as owner, and setWidthRatio later reads that owner back to reach both the window service and the
 * configuration, so sizing relies on it.
 */
package com.brimebex.buyer.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.WindowManager;

import com.brimebex.buyer.R;

/**
 * Dialog whose width is set as a ratio of the screen width.
 */

public class ProportionalDialog extends Dialog {

    public ProportionalDialog(Activity context) {
        this(context, R.style.BaseDialog);
    }

    public ProportionalDialog(Context context, int theme) {
        super(context, theme);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    /**
     * Resets the window offset to 0,0, then sets width = (int)(display width × ratio); for
     * example, portrait on a 1080-pixel display with portraitWidthRatio 0.9 gives 972, with
     * fractions truncated by the cast.
     */
    public void setWidthRatio(double landScapeWidthRatio, double portraitWidthRatio) {
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.x = 0;
        p.y = 0;
        Activity activity = getOwnerActivity();
        int[] size = getScreenSize(activity);
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            p.width = (int) (size[0] * landScapeWidthRatio);
        } else {
            p.width = (int) (size[0] * portraitWidthRatio);
        }
        getWindow().setAttributes(p);
    }

    public void fitWidth() {
        setWidthRatio(1, 1);
    }

    public static int[] getScreenSize(Context context) {
        Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        return new int[]{d.getWidth(), d.getHeight()};
    }

}
