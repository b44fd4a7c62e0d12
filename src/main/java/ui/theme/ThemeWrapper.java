package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.three60.cabioclient.R;

/**
 * Wraps contexts with the theme overlay set through {@code materialThemeOverlay}.
 */
public final class ThemeWrapper {

  /**
   * Order matters: createThemedContext reads index 0 as android:theme and index 1 as theme.
   */
  public static final int[] themeAttrs = new int[] {
    android.R.attr.theme, R.attr.theme
  };
  public static final int[] overlayAttrs = new int[] {
    R.attr.materialThemeOverlay
  };

  /**
   * Wrap the context if there is a valid overlay theme that should be applied.
   * <p>
   * - Creates a theme wrapper around the context with {@code materialThemeOverlay}.
   * - Applies {@code android:theme}, or else {@code theme}, on top of it if one is set.
   */
  public static Context createThemedContext(
    Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    final TypedArray overlayTypedArray =
      context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
    // Zero means materialThemeOverlay is set neither in attrs nor in the default style attribute
    // or resource.
    final int overlayThemeResId = overlayTypedArray.getResourceId(0, 0);
    overlayTypedArray.recycle();
    boolean isThemeWrapperContext = (context instanceof ContextThemeWrapper)
      && ((ContextThemeWrapper) context).getThemeResId() == overlayThemeResId;

    if (overlayThemeResId == 0 || isThemeWrapperContext) {
      // There is no overlay, or the context is already wrapped with it.
      return context;
    }

    final ContextThemeWrapper themedContext = new ContextThemeWrapper(context, overlayThemeResId);

    // The theme attributes are read from the original context.
    final TypedArray themeTypedArray = context.obtainStyledAttributes(attrs, themeAttrs);
    // Index 0 holds android:theme, so it wins when both are set; index 1, theme, is only the
    // fallback.
    int themeResId = themeTypedArray.getResourceId(0, 0);
    final int androidThemeResId = themeTypedArray.getResourceId(1, 0);
    themeTypedArray.recycle();

    if (themeResId == 0) {
      themeResId = androidThemeResId;
    }
    // With both unset, the wrapper carries only the overlay.
    if (themeResId != 0) {
      themedContext.getTheme().applyStyle(themeResId, true);
    }

    return themedContext;
  }
}
