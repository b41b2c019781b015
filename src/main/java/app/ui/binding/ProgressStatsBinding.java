/*
 * Holds a LinearLayout root with an icon, also named close, and three progress bars, each paired
 * with a label. It has no factory method, so the caller passes every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class ProgressStatsBinding implements ViewBinding {
    public final LinearLayout root;

    public final ImageView icon;

    public final TextView labelOne;

    public final TextView labelThree;

    public final TextView labelTwo;

    public final LinearProgressIndicator progressOne;

    public final LinearProgressIndicator progressThree;

    public final LinearProgressIndicator progressTwo;

    /** The same view as icon. */
    public final ImageView close;

    /**
     * Parameters come as icon, then the three progress bars, then the three labels, not in field
     * order. The bars and the labels are each same-typed, so swapping two within a group compiles
     * but mislabels them.
     */
    public ProgressStatsBinding(LinearLayout root, ImageView icon,
        LinearProgressIndicator progressOne,
        LinearProgressIndicator progressTwo,
        LinearProgressIndicator progressThree, TextView labelOne,
        TextView labelTwo, TextView labelThree) {
        this.root = root;
        this.icon = icon;
        this.progressOne = progressOne;
        this.progressTwo = progressTwo;
        this.progressThree = progressThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.close = icon;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
