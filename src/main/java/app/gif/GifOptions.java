package app.gif;

//GIF播放配置项
public final class GifOptions {
    public static final b2.g_2<b2.b_2> DECODE_FORMAT;
    public static final b2.g_2<Boolean> DISABLE_ANIMATION;

    static {
        DECODE_FORMAT = b2.g_2.a(b2.b_2.DEFAULT, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
        // Animation stays enabled unless an options set overrides this default of false.
        DISABLE_ANIMATION = b2.g_2.a(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
    }
}
