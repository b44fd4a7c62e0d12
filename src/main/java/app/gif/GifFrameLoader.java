/*
 * Loads the frames of an animated GIF one at a time through Glide and times their display on the
 * main thread. loadNextFrame advances the decoder and starts a bitmap request into a FrameTarget
 * stamped with the frame's display time. When the bitmap arrives, the target posts message 1 for
 * that time, and the handler calls setCurrentFrame. setCurrentFrame swaps the displayed frame,
 * notifies the callbacks, clears the old target with message 2, and then asks for the next frame.
 * The started, loadPending and recycled flags control this loop.
 */
package app.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;

public final class GifFrameLoader {

    public final RequestManager requestManager;
    public final GifDecoder decoder;
    public final BitmapPool bitmapPool;
    public final Handler handler;
    public final ArrayList callbacks;
    /**
     * Bitmap request reused for every frame. It skips disk and memory caches, uses the animation
     * pool, is sized to the constructor's width and height, and carries the frame transformation.
     */
    public RequestBuilder<Bitmap> requestBuilder;
    public boolean started;
    /**
     * True while a frame request is in flight. It stops loadNextFrame from starting a second load
     * until setCurrentFrame clears it.
     */
    public boolean loadPending;
    public boolean recycled;
    public Transformation<Bitmap> transformation;
    /**
     * The first frame passed in at construction. It is returned to the bitmap pool the first time
     * a decoded frame replaces it.
     */
    public Bitmap bitmap;
    public int width;
    public int height;
    /**
     * Byte size and dimensions of the first frame. The request is sized from the constructor's
     * width and height instead.
     */
    public int size;

    /**
     * nextFrame is the target of the load in flight, displayedFrame holds the bitmap now shown,
     * and pendingFrame holds a loaded frame that arrived while the loader was stopped.
     */
    public FrameTarget nextFrame;
    public FrameTarget displayedFrame;
    public FrameTarget pendingFrame;

    //将请求的图片显示在Target上
    public static final class FrameTarget extends CustomTarget<Bitmap> {

        public final Handler handler;
        public final int index;
        /**
         * Uptime in milliseconds at which this frame should appear. The ready message is posted
         * for that time, not at once.
         */
        public final long targetTimeMillis;
        public Bitmap bitmap;

        public FrameTarget(Handler handler, int index, long targetTimeMillis) {
            this.handler = handler;
            this.index = index;
            this.targetTimeMillis = targetTimeMillis;
        }

        @Override
        public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            // The bitmap is stored on the target before the message is sent, so setCurrentFrame
            // can read it when message 1 is handled.
            bitmap = resource;
            Message msg = handler.obtainMessage(1, this);
            handler.sendMessageAtTime(msg, targetTimeMillis);
        }

        @Override
        public final void onLoadCleared(Drawable placeholder) {
            // When Glide clears the target, for example after message 2, the reference is dropped
            // so the recycled bitmap is not used again.
            bitmap = null;
        }
    }

    public interface FrameCallback {
        void onFrameAvailable();
    }

    public GifFrameLoader(Glide glide, GifDecoder gifDecoder,
                          int width, int height,
                          Transformation<Bitmap> transform, Bitmap firstFrame) {
        BitmapPool pool = glide.getBitmapPool();
        RequestManager manager = Glide.with(glide.getContext());
        RequestManager builderManager = Glide.with(glide.getContext());
        RequestBuilder<Bitmap> bitmapRequest = builderManager.asBitmap();
        DiskCacheStrategy strategy = DiskCacheStrategy.NONE;
        RequestBuilder<Bitmap> builder = bitmapRequest.apply(
                new RequestOptions().diskCacheStrategy(strategy).useAnimationPool(true).skipMemoryCache(true).override(width, height));
        this.callbacks = new ArrayList<>();
        this.requestManager = manager;
        // The handler runs on the main looper, so frame swaps and callbacks always happen on the
        // UI thread, whichever thread finishes the load.
        Handler handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
        this.bitmapPool = pool;
        this.handler = handler;
        this.requestBuilder = builder;
        this.decoder = gifDecoder;
        // Must run after requestBuilder is assigned, because it appends the transformation to that
        // builder.
        setFrameTransformation(transform, firstFrame);
    }

    /**
     * Does nothing while stopped or while a load is in flight. A frame parked in pendingFrame is
     * shown before any new load starts.
     */
    public final void loadNextFrame() {
        if (started && !loadPending) {
            if (pendingFrame != null) {
                FrameTarget temp = pendingFrame;
                pendingFrame = null;
                setCurrentFrame(temp);
                return;
            }

            loadPending = true;
            // The delay is read before advance(), so it is the gap before the frame being loaded.
            // With a 100 ms delay at uptime 5000, the frame is posted for 5100.
            int delay = decoder.getNextDelay();
            long targetTime = SystemClock.uptimeMillis() + delay;
            decoder.advance();
            //用于解析下一帧的Target
            nextFrame = new FrameTarget(handler, decoder.getCurrentFrameIndex(), targetTime);
            // A random signature makes each request a new cache key, so Glide decodes the
            // decoder's current frame each time. It is not served an earlier result for the same
            // decoder.
            RequestBuilder<Bitmap> response = requestBuilder.apply(new RequestOptions().signature(new ObjectKey(Math.random()))).load(decoder);
            response.into(nextFrame);
        }
    }

    public final void setCurrentFrame(FrameTarget frame) {
        loadPending = false;
        // If the loader has been recycled, the arriving frame is cleared at once through message 2
        // and the loop stops here.
        if (recycled) {
            handler.obtainMessage(2, frame).sendToTarget();
            return;
        }
        // A frame that arrives while stopped is kept in pendingFrame, and loadNextFrame shows it
        // first once started. The method returns before requesting another frame.
        if (!started) {
            pendingFrame = frame;
            return;
        }
        // A target whose bitmap was cleared or never set is skipped without replacing the current
        // frame, but the next load is still requested below.
        if (frame.bitmap != null) {
            if (bitmap != null) {
                //回收该bitmap
                bitmapPool.put(bitmap);
                bitmap = null;
            }
            FrameTarget temp = displayedFrame;
            displayedFrame = frame;
            // Callbacks are notified from the last registered to the first, after displayedFrame
            // already points at the new frame.
            for (int i = this.callbacks.size() - 1; i >= 0; --i) {
                FrameCallback cb = (FrameCallback) this.callbacks.get(i);
                cb.onFrameAvailable();
            }

            // The previous target is cleared through the handler only after every callback has
            // switched to the new frame. Its bitmap is not released while still on screen.
            if (temp != null) {
                handler.obtainMessage(2, temp).sendToTarget();
            }
        }
        loadNextFrame();
    }

    /**
     * Both arguments must be non-null, and Preconditions throws otherwise. Each call appends the
     * transformation to the existing builder options and resets the first frame along with its
     * recorded size and dimensions.
     */
    public final void setFrameTransformation(Transformation<Bitmap> transformation, Bitmap firstFrame) {
        Preconditions.checkNotNull(transformation);
        this.transformation = transformation;
        Preconditions.checkNotNull(firstFrame);
        this.bitmap = firstFrame;
        this.requestBuilder = requestBuilder.apply(new RequestOptions().transform(transformation));
        this.size = Util.getBitmapByteSize(firstFrame);
        this.width = firstFrame.getWidth();
        this.height = firstFrame.getHeight();
    }

    public final class FrameHandlerCallback implements android.os.Handler.Callback {
        FrameHandlerCallback() {
        }

        @Override
        public final boolean handleMessage(Message msg) {
            // Message 1 delivers a loaded frame at its display time. Message 2 clears a target
            // that is no longer needed. Only message 1 reports the message as handled.
            if (msg.what == 1) {
                FrameTarget target = (FrameTarget) msg.obj;
                GifFrameLoader.this.setCurrentFrame(target);
                return true;
            } else {
                if (msg.what == 2) {
                    FrameTarget target = (FrameTarget) msg.obj;
                    GifFrameLoader.this.requestManager.clear(target);
                }

                return false;
            }
        }
    }
}
