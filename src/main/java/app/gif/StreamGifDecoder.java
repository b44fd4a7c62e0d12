/*
 * Glide decoder that turns an InputStream into a GifDrawable. handles() accepts the stream only
 * when animation is enabled and the header parsers report a GIF. decode() reads the whole stream
 * into a byte array and hands a ByteBuffer over it to the ByteBuffer GIF decoder.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

//处理Stream中读取GIF数据的逻辑
public final class StreamGifDecoder implements ResourceDecoder {
    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;
    public final ArrayPool arrayPool;

    /**
     * The list of header parsers and the array pool are used only in handles() to detect the image
     * type. All decoding is delegated to the ByteBuffer decoder.
     */
    public StreamGifDecoder(List parsers,
                            ByteBufferGifDecoder impl,
                            ArrayPool arrayPool) {
        this.parsers = parsers;
        this.gifDecoder = impl;
        this.arrayPool = arrayPool;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        InputStream is = (InputStream) source;
        // The whole stream is buffered in memory before decoding. It is read in 16384-byte chunks,
        // so a 40000-byte GIF arrives as reads of 16384, 16384 and 7232 bytes before -1 ends the
        // loop.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);
        byte[] data = null;
        byte[] temp;
        try {
            temp = new byte[16384];
            int read;
            while ((read = is.read(temp)) != -1) {
                baos.write(temp, 0, read);
            }
            baos.flush();
        } catch (IOException ioe) {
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
            Resource<GifDrawable> bytebufResource = gifDecoder.decode(byteBuffer, width, height, options);
            return bytebufResource;
        }
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        InputStream is = (InputStream) source;
        // When DISABLE_ANIMATION is set, this decoder declines every stream, leaving the source to
        // other decoders. Otherwise only a GIF header from the parsers makes it accept.
        if (!((Boolean) options.get(GifOptions.DISABLE_ANIMATION))) {
            List<ImageHeaderParser> imageParsers = this.parsers;
            ArrayPool arrayPool = this.arrayPool;
            ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(imageParsers, is, arrayPool);
            if (type == ImageHeaderParser.ImageType.GIF) {
                return true;
            }
        }

        return false;
    }
}
