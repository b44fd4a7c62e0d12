/*
 * Declares two memory-only Glide options that GIF decoding reads. The first is the decode format,
 * which defaults to DecodeFormat.DEFAULT. The second is a flag that turns off animated decoding
 * and defaults to false. Memory options take part in the in-memory cache key but not the disk
 * cache key.
 */
package app.gif;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

//GIF播放配置项
public final class GifOptions {
    public static final Option<DecodeFormat> DECODE_FORMAT;
    public static final Option<Boolean> DISABLE_ANIMATION;

    static {
        DECODE_FORMAT = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);
        DISABLE_ANIMATION = Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.FALSE);
    }
}
