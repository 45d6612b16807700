/*
 * Holds the close dialog's display values, set through chained setters; each setter stores one
 * field and returns this, e.g. new CloseDialogBuilder().setLayout(id).setTitle(t). Nothing is
 * checked, so unset ints stay 0 and unset texts stay null, and a later call for the same field
 * overwrites the earlier one.
 */
package com.bytedance.sdk.openadsdk.core.widget;

/**
 * What the reward video's close dialog shows: its layout, icon, texts and highlight colour.
 */
public class CloseDialogBuilder {
    public int layoutId;
    public int iconId;
    public int highlightColor;
    public String title;
    public String subtitle;
    public String continueText;
    public String exitText;

    public CloseDialogBuilder setLayout(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CloseDialogBuilder setIcon(int iconId) {
        this.iconId = iconId;
        return this;
    }

    public CloseDialogBuilder setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
        return this;
    }

    public CloseDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public CloseDialogBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public CloseDialogBuilder setContinueText(String continueText) {
        this.continueText = continueText;
        return this;
    }

    public CloseDialogBuilder setExitText(String exitText) {
        this.exitText = exitText;
        return this;
    }
}
