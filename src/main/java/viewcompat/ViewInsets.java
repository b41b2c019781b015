package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

/** androidx.core's ViewCompat inset calls, on WindowInsetsWrapper. */
public final class ViewInsets {
    private ViewInsets() {
    }

    public static WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        return new WindowInsetsWrapper(ViewCompat.onApplyWindowInsets(view, insets.impl));
    }

    public static WindowInsetsWrapper dispatchApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        return new WindowInsetsWrapper(ViewCompat.dispatchApplyWindowInsets(view, insets.impl));
    }
}
