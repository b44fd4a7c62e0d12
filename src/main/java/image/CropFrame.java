/*
 * Plain mutable holder of two RectF bounds, a ratio and a padding value, with public fields and no
 * logic of its own.
 */
package image;

import android.graphics.RectF;

public final class CropFrame {
    public RectF outerBounds;
    public RectF innerBounds;
    public float ratio;
    public float padding;

    public CropFrame(RectF outerBounds, RectF innerBounds, float ratio, float padding) {
        this.outerBounds = outerBounds;
        this.innerBounds = innerBounds;
        this.ratio = ratio;
        this.padding = padding;
    }
}
