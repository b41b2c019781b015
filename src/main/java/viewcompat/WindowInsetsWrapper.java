package viewcompat;

import androidx.core.view.WindowInsetsCompat;

/** Window insets (androidx.core's WindowInsetsCompat) with the system window insets by side. */
public final class WindowInsetsWrapper {
    public final WindowInsetsCompat impl;

    public WindowInsetsWrapper(WindowInsetsCompat impl) {
        this.impl = impl;
    }

    public int getInsetLeft() {
        return impl.getSystemWindowInsetLeft();
    }

    public int getInsetTop() {
        return impl.getSystemWindowInsetTop();
    }

    public int getInsetRight() {
        return impl.getSystemWindowInsetRight();
    }

    public int getInsetBottom() {
        return impl.getSystemWindowInsetBottom();
    }

    public WindowInsetsWrapper replaceInsets(int left, int top, int right, int bottom) {
        return new WindowInsetsWrapper(impl.replaceSystemWindowInsets(left, top, right, bottom));
    }
}
