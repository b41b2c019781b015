package viewcompat;

import android.view.View;

/** A listener for the window insets a view gets (androidx.core's OnApplyWindowInsetsListener, on WindowInsetsWrapper). */
public interface InsetsListener {
    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}
