package app.textappearance;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import com.three60.cabioclient.R;

import androidx.core.widget.TextViewCompat;

import com.google.android.material.resources.MaterialAttributes;
import ui.theme.ThemeWrapper;

/**
 * A {@link AppCompatTextView} that overrides {@link #setTextAppearance(Context, int)} to also update
 * the line height from the text appearance when {@code R.attr.textAppearanceLineHeightEnabled}
 * is true.
 */
public final class LineHeightTextView extends AppCompatTextView {

  public LineHeightTextView(Context context, AttributeSet attrs) {
    // The superclass gets a context themed from attrs, so getContext() below returns that themed
    // context rather than the one passed in.
    super(ThemeWrapper.createThemedContext(context, attrs, android.R.attr.textViewStyle, 0), attrs,
        android.R.attr.textViewStyle);

    Context themedContext = getContext();
    if (MaterialAttributes.resolveBoolean(themedContext, R.attr.textAppearanceLineHeightEnabled, true)) {

      Resources.Theme themedContextTheme = themedContext.getTheme();

      // First, try to get a line height value from the given attributes (as a direct line height
      // attribute or from a given text appearance).
      int lineHeight;

      // Get the line height directly, in case <item name="lineHeight"> is explicitly set in a style.
      TypedArray typedArray =
          themedContextTheme.obtainStyledAttributes(
              attrs, R.styleable.MaterialTextView, android.R.attr.textViewStyle, 0);
      // Indices 1 and 2 of the array are tried in order, and the first non-negative size wins. A
      // result of -1 means neither is set.
      lineHeight = resolveDimension(themedContext, typedArray, 1, 2);
      typedArray.recycle();

      boolean hasValue = lineHeight != -1;
      if (!hasValue) {
        // If there is no line height in lineHeight, get a line height value from a text appearance.
        typedArray =
            themedContextTheme.obtainStyledAttributes(
                attrs, R.styleable.MaterialTextView, android.R.attr.textViewStyle, 0);
        // Index 0 holds a text appearance reference. -1 means none was given.
        int appearanceResId = typedArray.getResourceId(0, -1);
        typedArray.recycle();
        if (appearanceResId != -1) {
          // A line height set directly in attrs takes precedence, so the appearance is consulted
          // only when none was found.
          applyLineHeight(appearanceResId, themedContextTheme);
        }
      }
    }
  }

  @Override
  public final void setTextAppearance(Context context, int resid) {
    super.setTextAppearance(context, resid);

    // The flag is read from the theme of the passed context, not from the view's own context.
    if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
      applyLineHeight(resid, context.getTheme());
    }
  }

  public final void applyLineHeight(int appearanceResId, Resources.Theme theme) {
    TypedArray appearance =
        theme.obtainStyledAttributes(appearanceResId, R.styleable.MaterialTextAppearance);
    int lineHeight = resolveDimension(getContext(), appearance, 1, 2);
    appearance.recycle();
    // A negative result means the appearance has no line height, so the current one is kept.
    if (lineHeight >= 0) {
      TextViewCompat.setLineHeight(this, lineHeight);
    }
  }

  /**
   * @return the resolved dimension, or {@code -1} if no value was specified in any of the given
   *     {@code textSizeAttrs}
   */
  public static int resolveDimension(
      Context context, TypedArray typedArray, int... textSizeAttrs) {
    int index = 0;
    int value = -1;
    // Stops at the first value that is 0 or more. If every attribute is absent or unresolvable, -1
    // is returned.
    while (index < textSizeAttrs.length && value < 0) {
      int attr = textSizeAttrs[index];
      TypedValue typedValue = new TypedValue();
      // TYPE_ATTRIBUTE marks a theme attribute reference. Its data is the referenced attribute id,
      // which is resolved against the context's theme.
      if (!typedArray.getValue(attr, typedValue) || typedValue.type != TypedValue.TYPE_ATTRIBUTE) {
        // The attribute is not present, or it is already a dimension.
        value = typedArray.getDimensionPixelSize(attr, -1);
        index++;
        continue;
      }

      // The attribute is an attribute that points to a dimension. Read that.
      TypedArray tempTypedArray =
          context.getTheme().obtainStyledAttributes(new int[] {typedValue.data});
      // An unresolved reference gives -1, so the loop goes on to the next attribute.
      value = tempTypedArray.getDimensionPixelSize(0, -1);
      tempTypedArray.recycle();
      index++;
    }
    return value;
  }
}
