/*
 * Distributes window insets across the pages of a ViewPager and reports back the smallest inset on
 * each side. The pager first applies the insets to itself. If that does not consume them, each
 * child receives the same insets, and the result keeps the per-side minimum of what the children
 * return. A single Rect field is reused across calls as the running minimum.
 */
package app.viewpager;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import viewcompat.InsetsListener;
import viewcompat.ViewInsets;
import viewcompat.WindowInsetsWrapper;

public final class PagerInsetsListener implements InsetsListener {
    /**
     * Scratch storage reset at the start of every unconsumed call. It carries no meaning between
     * calls.
     */
    public final Rect insetsRect;
    public final ViewPager viewPager;

    public PagerInsetsListener(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.insetsRect = new Rect();
    }

    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper injectedInsets) {
        // Lets the pager handle the insets itself first. Consumed insets are returned untouched
        // and never reach the pages.
        injectedInsets = ViewInsets.onApplyWindowInsets(view, injectedInsets);
        if (injectedInsets.impl.isConsumed()) {
            return injectedInsets;
        } else {
            // The running minimum starts from the pager's own insets. With no children, the result
            // is exactly these values.
            this.insetsRect.left = injectedInsets.getInsetLeft();
            this.insetsRect.top = injectedInsets.getInsetTop();
            this.insetsRect.right = injectedInsets.getInsetRight();
            this.insetsRect.bottom = injectedInsets.getInsetBottom();
            int i = 0;

            // Dispatch the insets to every page and keep the smallest value per side.
            for (int count = this.viewPager.getChildCount(); i < count; ++i) {
                // Every page receives the same insets from the pager, not the result of the
                // previous page, so one page consuming a side does not hide it from the others.
                WindowInsetsWrapper childInsets = ViewInsets.dispatchApplyWindowInsets(this.viewPager.getChildAt(i), injectedInsets);
                // For example, with a top inset of 48, a page that returns 0 and another that
                // returns 48 give a final top of 0.
                this.insetsRect.left = Math.min(childInsets.getInsetLeft(), this.insetsRect.left);
                this.insetsRect.top = Math.min(childInsets.getInsetTop(), this.insetsRect.top);
                this.insetsRect.right = Math.min(childInsets.getInsetRight(), this.insetsRect.right);
                this.insetsRect.bottom = Math.min(childInsets.getInsetBottom(), this.insetsRect.bottom);
            }

            // Replaces the four inset values with the per-side minimums and leaves the rest of the
            // wrapper unchanged.
            return injectedInsets.replaceInsets(this.insetsRect.left, this.insetsRect.top, this.insetsRect.right, this.insetsRect.bottom);
        }
    }
}
