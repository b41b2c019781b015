package ui;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/** A context with a theme overlay (ThemeOverlayUtils), which remembers the overlay it applies. */
public class LibraryFragment extends ContextThemeWrapper {
    public final int themeResource;

    public LibraryFragment(Context base, int themeResource) {
        super(base, themeResource);
        this.themeResource = themeResource;
    }
}
