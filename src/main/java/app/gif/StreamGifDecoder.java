package app.gif;

import android.util.Log;

import b2.j_2;

import com.bumptech.glide.load.ImageHeaderParser;

import d2.w_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

//处理Stream中读取GIF数据的逻辑
public final class StreamGifDecoder implements j_2 {
    public final List<ImageHeaderParser> parsers;
    public final j_2<ByteBuffer, c> gifDecoder;
    public final e2.b_2 arrayPool;

    public StreamGifDecoder(List parsers,
                            a_2 impl,
                            e2.b_2 arrayPool) {
        this.parsers = parsers;
        this.gifDecoder = impl;
        this.arrayPool = arrayPool;
    }

    /**
     * Reads the whole stream into memory before decoding. An empty stream gives an empty buffer,
     * not null.
     */
    @Override
    public final w_2 a(Object source, int width, int height, b2.h_2 options) {
        InputStream is = (InputStream) source;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);
        byte[] data = null;
        byte[] temp;
        try {
            // The data is read in 16 KB chunks, so a 40 KB GIF takes at least three reads.
            temp = new byte[16384];
            int read;
            while ((read = is.read(temp)) != -1) {
                baos.write(temp, 0, read);
            }
            baos.flush();
        } catch (IOException ioe) {
            // Level 5 is WARN; the read failure is logged only when that level is enabled.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", ioe);
            }
            return null;
        }
        data = baos.toByteArray();
        if (data == null) {
            return null;
        } else {
            ByteBuffer byteBuffer = ByteBuffer.wrap(data);
            w_2<c> bytebufResource = gifDecoder.a(byteBuffer, width, height, options);
            return bytebufResource;
        }
    }

    @Override
    public final boolean b(Object source, b2.h_2 options) {
        InputStream is = (InputStream) source;
        if (!((Boolean) options.c(GifOptions.DISABLE_ANIMATION))) {
            List<ImageHeaderParser> imageParsers = this.parsers;
            e2.b_2 arrayPool = this.arrayPool;
            ImageHeaderParser.ImageType type = com.bumptech.glide.load.a_2.b(arrayPool, is, imageParsers);
            if (type == ImageHeaderParser.ImageType.GIF) {
                return true;
            }
        }

        return false;
    }
}
