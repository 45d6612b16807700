package com.ixtavio.mobad.template.layout;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A material's width in dp (0 or less: the parent's whole width), resolved to layout params in
 * pixels with the height wrapping the content.
 */
public class LayoutParameter {
    public final int widthDp;

    public LayoutParameter(int widthDp) {
        this.widthDp = widthDp;
    }

    public ViewGroup.LayoutParams resolve(Context context) {
        // Dp are converted to pixels by screen density and rounded. For example, 320 dp at density
        // 2.75 gives 880 px. A width of 0 or less gives MATCH_PARENT.
        int width = widthDp > 0 ? Math.round(widthDp * context.getResources().getDisplayMetrics().density)
                : ViewGroup.LayoutParams.MATCH_PARENT;
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
