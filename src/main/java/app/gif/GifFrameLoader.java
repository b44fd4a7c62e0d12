package app.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import b2.l_2;

import com.bumptech.glide.n_2;
import com.bumptech.glide.o_2;

import java.util.ArrayList;

/**
 * Drives GIF playback: requests one frame at a time and swaps it in when its display time arrives.
 * At most one frame request is in flight, guarded by loadPending.
 */
public final class GifFrameLoader {

    public final o_2 requestManager;
    public final a2.a_2 decoder;
    public final e2.c bitmapPool;
    public final Handler handler;
    public final ArrayList callbacks;
    public n_2<Bitmap> requestBuilder;
    public boolean started;
    public boolean loadPending;
    public boolean recycled;
    public l_2<Bitmap> transformation;
    public Bitmap bitmap;
    public int width;
    public int height;
    public int size;

    public FrameTarget nextFrame;
    public FrameTarget displayedFrame;
    public FrameTarget pendingFrame;

    //将请求的图片显示在Target上
    public static final class FrameTarget extends t2.c<Bitmap> {

        public final Handler handler;
        public final int index;
        public final long targetTimeMillis;
        public Bitmap bitmap;

        public FrameTarget(Handler handler, int index, long targetTimeMillis) {
            this.handler = handler;
            this.index = index;
            this.targetTimeMillis = targetTimeMillis;
        }

        @Override
        public final void a(Object resource) {
            bitmap = (Bitmap) resource;
            Message msg = handler.obtainMessage(1, this);
            // targetTimeMillis is on the uptime clock, the base sendMessageAtTime expects.
            handler.sendMessageAtTime(msg, targetTimeMillis);
        }

        @Override
        public final void g(Drawable placeholder) {
            // With the bitmap cleared, setCurrentFrame will not display this target, but it still
            // moves on to the next load.
            bitmap = null;
        }
    }

    public interface FrameCallback {
        void onFrameAvailable();
    }

    public GifFrameLoader(com.bumptech.glide.b_2 glide, a2.e_2 gifDecoder,
                          int width, int height,
                          j2.b_2 transform, Bitmap firstFrame) {
        e2.c pool = glide.r;
        o_2 manager = com.bumptech.glide.b_2.e(glide.t.getBaseContext());
        o_2 builderManager = com.bumptech.glide.b_2.e(glide.t.getBaseContext());
        n_2 bitmapRequest = new n_2<>(builderManager.r, builderManager, Bitmap.class, builderManager.s).v(o_2.B);
        d2.l_2 strategy = d2.l_2.a;
        n_2 builder = bitmapRequest.v(
                ((s2.g_2) ((s2.g_2) new s2.g_2().d(strategy).t()).p()).i(width, height));
        this.callbacks = new ArrayList<>();
        this.requestManager = manager;
        // Message handling runs on the main looper, so all frame swaps and callbacks happen on the
        // main thread.
        Handler handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
        this.bitmapPool = pool;
        this.handler = handler;
        this.requestBuilder = builder;
        this.decoder = gifDecoder;
        // Must run after requestBuilder is assigned, because it extends that builder with the
        // transformation.
        setFrameTransformation(transform, firstFrame);
    }

    public final void loadNextFrame() {
        if (started && !loadPending) {
            // A frame that arrived while stopped is shown first, before any new load is started.
            if (pendingFrame != null) {
                FrameTarget temp = pendingFrame;
                pendingFrame = null;
                setCurrentFrame(temp);
                return;
            }

            // Set before the request is issued, so a second call cannot start a parallel load.
            loadPending = true;
            int delay = decoder.e();
            // For example, an uptime of 10000 and a delay of 100 post the frame at 10100.
            long targetTime = SystemClock.uptimeMillis() + delay;
            decoder.c();
            //用于解析下一帧的Target
            nextFrame = new FrameTarget(handler, decoder.a(), targetTime);
            // A fresh random value goes into each request's options, so no two frame requests
            // carry the same options.
            n_2<Bitmap> response = requestBuilder.v((s2.g_2) new s2.g_2().o(new v2.d_2(Math.random()))).B(decoder);
            response.z(nextFrame, response);
        }
    }

    public final void setCurrentFrame(FrameTarget frame) {
        // Cleared first so that the loadNextFrame call at the end can start the next request.
        loadPending = false;
        if (recycled) {
            // After recycling, the frame is only handed back through message 2, and no further
            // loads start.
            handler.obtainMessage(2, frame).sendToTarget();
            return;
        }
        if (!started) {
            // Parked while stopped; loadNextFrame shows it once playback is started again.
            pendingFrame = frame;
            return;
        }
        if (frame.bitmap != null) {
            if (bitmap != null) {
                //回收该bitmap
                bitmapPool.e(bitmap);
                // The first-frame bitmap is dropped only once, when the first real frame replaces
                // it.
                bitmap = null;
            }
            FrameTarget temp = displayedFrame;
            displayedFrame = frame;
            // Iterating from the end lets a callback remove itself from the list without skipping
            // the rest.
            for (int i = this.callbacks.size() - 1; i >= 0; --i) {
                FrameCallback cb = (FrameCallback) this.callbacks.get(i);
                cb.onFrameAvailable();
            }

            if (temp != null) {
                // The old frame is released only after the callbacks have seen the new one.
                handler.obtainMessage(2, temp).sendToTarget();
            }
        }
        loadNextFrame();
    }

    public final void setFrameTransformation(l_2<Bitmap> transformation, Bitmap firstFrame) {
        a0.b_2.s(transformation);
        this.transformation = transformation;
        a0.b_2.s(firstFrame);
        this.bitmap = firstFrame;
        this.requestBuilder = requestBuilder.v((new s2.g_2()).q(transformation, true));
        // Size, width and height come from the first frame, not from the constructor's width and
        // height.
        this.size = w2.l_2.c(firstFrame);
        this.width = firstFrame.getWidth();
        this.height = firstFrame.getHeight();
    }

    public final class FrameHandlerCallback implements android.os.Handler.Callback {
        FrameHandlerCallback() {
        }

        @Override
        public final boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                FrameTarget target = (FrameTarget) msg.obj;
                GifFrameLoader.this.setCurrentFrame(target);
                return true;
            } else {
                if (msg.what == 2) {
                    FrameTarget target = (FrameTarget) msg.obj;
                    GifFrameLoader.this.requestManager.i(target);
                }

                // Returning false passes the message on to the Handler's own handleMessage, which
                // a plain Handler leaves empty.
                return false;
            }
        }
    }
}
