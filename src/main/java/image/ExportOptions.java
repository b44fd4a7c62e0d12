/*
 * Mutable holder for export settings: target width and height, a Bitmap.CompressFormat with its
 * quality, and a path and file name. The constructor only copies its arguments into the public
 * fields.
 */
package image;

import android.graphics.Bitmap;

public final class ExportOptions {
    public Bitmap.CompressFormat format;
    public int quality;
    public int height;
    public int width;
    public String path;
    public String fileName;

    // The last parameter is not used.
    public ExportOptions(int width, int height, Bitmap.CompressFormat format, int quality, String path, String fileName, TripleKey marker) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.quality = quality;
        this.path = path;
        this.fileName = fileName;
    }
}
