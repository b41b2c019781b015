package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.bytedance.R;

import ui.LibraryFragment;

/** Utility class for applying a "theme overlay" within a view inflation. */
public final class ThemeOverlayUtils {

  /**
   * Order matters: index 0 is read as android:theme and index 1 as the app theme attribute.
   */
  public static final int[] themeAttrs =
      new int[] {android.R.attr.theme, R.attr.theme};
  public static final int[] overlayAttrs =
      new int[] {com.music.your.v2.R.attr.materialThemeOverlay};

  /**
   * Returns a context wrapper which may apply a theme overlay for a View. If no
   * "materialThemeOverlay" is set, or it is already applied, the context passed in is returned.
   */
  public static Context applyThemeOverlay(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);

    int themeOverlayId = a.getResourceId(0, 0);
    // The overlay id is read before the array is recycled; the array must not be used after this.
    a.recycle();
    // Skips a context already wrapped with this same overlay id, so nested views don't stack it
    // twice.
    boolean hasPreviousOverlay =
        (context instanceof LibraryFragment
            && ((LibraryFragment) context).themeResource == themeOverlayId);
    // Only apply theme overlay if it hasn't been applied to this context yet.
    if (themeOverlayId != 0 && !hasPreviousOverlay) {
      // If there is a 'android:theme' or 'theme' attribute, it is set on top of the overlay
      // theme. Load it.
      LibraryFragment themeContext = new LibraryFragment(context, themeOverlayId);

      int androidTheme = 0;
      int appTheme = 0;
      TypedArray themeAttributes =
                         context.obtainStyledAttributes(attrs, themeAttrs);
      androidTheme = themeAttributes.getResourceId(0, 0);
      appTheme = themeAttributes.getResourceId(1, 0);
      themeAttributes.recycle();

      // If our current context had an Android theme then re-apply it on the top of the overlay
      // theme. Otherwise, apply the app theme if present.
      int orderedTheme = androidTheme != 0 ? androidTheme : appTheme;

      if (orderedTheme != 0) {
        // force=true lets the view's own theme values replace those set by the overlay.
        themeContext.getTheme().applyStyle(orderedTheme, /* force= */ true);
      }

      return themeContext;
    } else {
      return context;
    }
  }
}
