/*
 * Draws video frames with OpenGL ES 1 in a GLSurfaceView that renders only on request. Frames come
 * either as Bitmaps from the decoder's listener or as images arriving in a SurfaceTexture whose
 * Surface is handed to SurfaceCallbackMediaCodec or SurfaceCallbackNative. queueFrame picks the
 * matching TextureUpdater, marks the frame dirty and requests a render; onDrawFrame then uploads
 * the frame and draws one textured quad under the zoom transform. The quad's shape comes from
 * frame size, video size and rotation, and the displayed size goes back to the ZoomController
 * wired in by setZoomControl.
 */
package com.galsario.xdisplay.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES10;
import android.opengl.GLES11;
import android.opengl.GLES11Ext;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.galsario.xdisplay.AppJNI;
import com.galsario.zoom.ZoomController;
import com.galsario.zoom.ZoomState;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Observable;
import java.util.Observer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * OpenGL ES 1 based view drawing either decoded bitmaps or frames of a SurfaceTexture
 *
 */
public class TextureSurfaceView extends GLSurfaceView {

    private static final Logger LOG = LoggerFactory.getLogger("ST-XDisplay");

    private static final boolean DEBUG = false;

    private ZoomController    zoomControl;
    private TextureRenderer  renderer;

    /**
     * At most one of mediaCodecCallback and nativeCallback is set, picked by SDK level in init;
     * bitmapCallback is set whenever init runs.
     */
    private SurfaceCallbackBase mediaCodecCallback;
    private SurfaceCallbackBase    bitmapCallback;
    private SurfaceCallbackBase    nativeCallback;

    /**
     * Each flag is true while its callback has been told a surface exists; surfaceDestroyed clears
     * it, so the next onSurfaceChanged sends onSurfaceCreated again before the new size.
     */
    private boolean          bitmapReady        = false;
    private boolean          nativeReady        = false;
    private boolean          mediaCodecReady    = false;
    /**
     * Only destruction is handled here, passing null as the Surface; creation and size changes
     * reach the callbacks from the renderer on the GL thread, where the SurfaceTexture's Surface
     * exists.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {};

        public void surfaceCreated(SurfaceHolder holder) {};

        public void surfaceDestroyed(SurfaceHolder holder) {
            if (bitmapCallback != null) {
                bitmapCallback.onSurfaceDestroyed(null);
                bitmapReady = false;
            }
            if (nativeCallback != null) {
                nativeCallback.onSurfaceDestroyed(null);
                nativeReady = false;
            }
            if (mediaCodecCallback != null) {
                mediaCodecCallback.onSurfaceDestroyed(null);
                mediaCodecReady = false;
            }
        }
    };

    public TextureSurfaceView(Context context) {
        this(context, null);
    }

    public TextureSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor the view stays bare, with no renderer, callbacks or GL setup.
        if (!isInEditMode()) {
            init(context);
        }
    }


    private void init(Context context) {
        // Bitmap Support
        renderer = new TextureRenderer();
        // Puts this surface in the media overlay layer, above an ordinary SurfaceView but below
        // the window.
        setZOrderMediaOverlay(true);
        // Asks to keep the EGL context, and with it the textures and SurfaceTexture, across pause;
        // where the device drops it anyway, onSurfaceCreated rebuilds them.
        setPreserveEGLContextOnPause(true);
        // No depth buffer, since only one flat quad is drawn.
        setEGLConfigChooser(false);
        setRenderer(renderer);
        // A frame is drawn only after requestRender, which queueFrame and setZoom call.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        // Added beside GLSurfaceView's own holder callback rather than replacing it.
        getHolder().addCallback(surfaceCallback);

        // Bitmap decoding
        bitmapCallback = new DecoderSurfaceCallback(context, renderer.bitmapListener);

        // SurfaceTexture Support
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // MediaCodec decoding
            mediaCodecCallback = new SurfaceCallbackMediaCodec(renderer, context);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // native decoding
            nativeCallback = new SurfaceCallbackNative();

        } else {
            // no video decoding support
            LOG.error("No MediaCodec support for such devices, try jpeg solution");
        }
    }


    /**
     * Wires both directions through the renderer: zoom changes flow into renderer.setZoom, and
     * sizes the renderer computes flow back into the controller.
     */
    public void setZoomControl(ZoomController controller) {
        zoomControl = controller;
        zoomControl.addObserver(new Observer() {
            public void update(Observable observable, Object data) {
                // The cast needs the notifying Observable to be a ZoomState; the data argument is
                // ignored.
                ZoomState zoomState = (ZoomState) observable;
                float ratio = zoomState.getRatio();
                int offsetX = zoomState.getOffsetX();
                int offsetY = zoomState.getOffsetY();
                renderer.setZoom(offsetX, offsetY, ratio);
            }
        });

        // onSurfaceZoom carries the GL surface size from onSurfaceChanged and onVideoZoom the
        // on-screen quad size from updateGeometry; both arrive on whatever thread called the
        // renderer, such as the GL thread or the one that queued a bitmap.
        renderer.setZoomListener(new ViewportListener.ZoomListener() {
            public void onSurfaceZoom(int width, int height) {
                LOG.debug("Zoom with surface width:{} height:{}", width, height);
                zoomControl.setSurfaceSize(width, height);
            };

            public void onVideoZoom(int width, int height) {
                LOG.debug("Zoom with video width:{} height:{}", width, height);
                zoomControl.setVideoSize(width, height);
            };
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Frees the SurfaceTexture's Surface and then the SurfaceTexture. When no surface was ever
     * created, or the view was built in edit mode, a NullPointerException is thrown before either
     * release and is ignored; other failures are only printed.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            renderer.getSurface().release();
            renderer.surfaceTexture.release();

        } catch (NullPointerException e) {
            // no surface created yet
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One frame source. bind and updateTexture run on the GL thread; setFrame runs on whichever
     * thread queued the frame.
     */
    private interface TextureUpdater {
        /**
         * Sets the GL texture state for this source and binds textureId; later draws reuse that
         * state until the next bind.
         */
        void bind(int textureId);

        /**
         * For a bitmap this replaces any frame not yet uploaded; nothing is queued.
         */
        void setFrame(Object frame);

        /**
         * Uploads the pending frame into the bound texture; both implementations return true.
         */
        boolean updateTexture();

        /**
         * The Surface a decoder should draw into, or null when the source delivers bitmaps.
         */
        Surface getSurface();
    }

    /**
     * Runs as the GLSurfaceView renderer on the GL thread and as the view's ViewportListener; its
     * own monitor guards the dirty flag, current updater, zoom values and buffers shared with
     * decoder and UI threads.
     */
    private class TextureRenderer implements Renderer, ViewportListener {

        private TextureUpdater  bitmapUpdater;
        private TextureUpdater  surfaceUpdater;
        /**
         * Set by queueFrame from the type of the latest frame, so alternating sources switches
         * which texture is drawn.
         */
        private TextureUpdater  currentUpdater;


        /**
         * Size of the latest frame, set through setSurfaceSize; this is not the GL surface size
         * that onSurfaceChanged receives, and it is zero until the first frame.
         */
        private int    surfaceWidth;
        private int    surfaceHeight;
        /**
         * Video size; zero means updateGeometry uses the frame size instead.
         */
        private int    videoWidth;
        private int    videoHeight;

        /**
         * Null until updateGeometry first runs, and onDrawFrame skips drawing until then.
         */
        private FloatBuffer vertexBuffer;
        private FloatBuffer texCoordBuffer;

        /**
         * Zoom transform from setZoom; scale starts at 0, so the quad has no area until the first
         * setZoom.
         */
        private float offsetX;
        private float offsetY;
        private float scale;
        private ZoomListener zoomListener;

        private SurfaceTexture surfaceTexture;
        private Surface surface;
        /**
         * Set by queueFrame and cleared by onDrawFrame after uploading, so several frames queued
         * between draws lead to one upload of the last.
         */
        private boolean    frameDirty = false;
        /**
         * Degrees; updateGeometry folds it into 0 to 359 and turns the quad only for 90, 180 and
         * 270.
         */
        private int       rotation  = 0;
        /**
         * Index 0 is the 2D texture for bitmaps and index 1 the external texture behind the
         * SurfaceTexture; 0 means never generated.
         */
        private final int[] textureIds = new int[2];

        /**
         * Handed to the decoder callback; runs on whichever thread dispatches the bitmap.
         */
        public final BitmapDispatcher.BitmapListener bitmapListener = new BitmapDispatcher.BitmapListener() {
            public void onBitmap(final Bitmap bitmap) {
                queueFrame(bitmap);
            }
        };

        /**
         * The SurfaceTexture calls this off the GL thread when a new image is ready; the image is
         * latched later in onDrawFrame.
         */
        private final SurfaceTexture.OnFrameAvailableListener frameListener = new SurfaceTexture.OnFrameAvailableListener() {
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                queueFrame(surfaceTexture);
            }
        };

        /**
         * The monitor is reentrant, so queueFrame, which already holds it, can call this.
         */
        private void setCurrentUpdater(TextureUpdater newUpdater) {
            synchronized (this) {
                this.currentUpdater = newUpdater;
            }
        }

        /**
         * Runs on the GL thread after requestRender; the screen is cleared on every draw.
         */
        public void onDrawFrame(GL10 gl) {
            GLES10.glClear(GLES10.GL_COLOR_BUFFER_BIT);


            // The upload happens here because texImage2D and updateTexImage need the GL context,
            // which only this thread has. The bind inside updateTexture is the only texture bind,
            // so a draw without a new frame reuses the texture bound last time.
            synchronized (this) {
                if (frameDirty) {
                    if (currentUpdater != null) {
                        currentUpdater.updateTexture();
                    }
                    frameDirty = false;
                }
            }

            float offX;
            float offY;
            float scl;

            synchronized (this) {
                offX = this.offsetX;
                offY = this.offsetY;
                scl = this.scale;
            }

            // The model-view is translate then scale, so a corner (x, y) lands at (offX + scl*x,
            // offY + scl*y); with scl 2 and offX -100, x = 100 lands at 100.
            GLES10.glMatrixMode(GLES10.GL_MODELVIEW);
            GLES10.glLoadIdentity();
            GLES10.glTranslatef(offX, offY, 0);
            GLES10.glScalef(scl, scl, 1);

            // Four corners drawn as a fan make the quad; the vertex and texture-coordinate arrays
            // were enabled by the updater's bind.
            synchronized (this) {
                if (vertexBuffer != null && texCoordBuffer != null) {
                    GLES10.glVertexPointer(2, GLES10.GL_FLOAT, 0, vertexBuffer);
                    GLES10.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, texCoordBuffer);
                    GLES10.glDrawArrays(GLES10.GL_TRIANGLE_FAN, 0, 4);
                }
            }
        }


        /**
         * Called on the GL thread when the GL surface is created or resized.
         */
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            LOG.debug("width:{} height:{}", width, height);
            GLES10.glViewport(0, 0, width, height);
            // The projection puts (0, 0) at the top-left and (width, height) at the bottom-right,
            // so quad coordinates are view pixels with y pointing down.
            GLES10.glMatrixMode(GLES10.GL_PROJECTION);
            GLES10.glLoadIdentity();

            // flip
            GLES10.glOrthof(0f, width, height, 0f, 0f, 1f);


            // Each callback first gets onSurfaceCreated if surfaceDestroyed cleared its flag, then
            // the new size with format 0; the bitmap source passes a null Surface.
            if (bitmapCallback != null) {
                if (!bitmapReady) {
                    bitmapReady = true;
                    bitmapCallback.onSurfaceCreated(bitmapUpdater.getSurface());
                }
                bitmapCallback.onSurfaceChanged(bitmapUpdater.getSurface(), 0, width, height);
            }

            if (nativeCallback != null) {
                if (!nativeReady) {
                    nativeReady = true;
                    nativeCallback.onSurfaceCreated(surfaceUpdater.getSurface());
                }
                nativeCallback.onSurfaceChanged(surfaceUpdater.getSurface(), 0, width, height);
            }

            if (mediaCodecCallback != null) {
                if (!mediaCodecReady) {
                    mediaCodecReady = true;
                    mediaCodecCallback.onSurfaceCreated(surfaceUpdater.getSurface());
                }
                mediaCodecCallback.onSurfaceChanged(surfaceUpdater.getSurface(), 0, width, height);
            }

            // The resolution goes to AppJNI.sendResChange only while a zoom listener is set.
            if (zoomListener != null) {
                zoomListener.onSurfaceZoom(width, height);

                // When a frame size is known it is reordered to the view's orientation, with a
                // portrait or square view taking the shorter side as width: a 1920x1080 frame in a
                // 1080x1920 view sends 1080x1920. Before any frame, the view size itself is sent.
                if (surfaceHeight != 0 && surfaceWidth != 0) {
                    // pick user one when rotated
                    int realWidth = width <= height ? Math.min(surfaceWidth, surfaceHeight): Math.max(surfaceWidth, surfaceHeight);
                    int realHeight = width <= height ? Math.max(surfaceWidth, surfaceHeight): Math.min(surfaceWidth, surfaceHeight);
                    AppJNI.sendResChange(realWidth, realHeight);
                }
                else {
                    // fallback
                    AppJNI.sendResChange(width, height);
                }
            }
        };


        /**
         * Runs again only when the EGL context was lost, and its textures with it: names still
         * set then are stale, and only a name alive in the current context throws. The
         * SurfaceTexture, the Surface and the updaters are rebuilt on the new texture. Each
         * callback learns of the surface before its ready flag is set.
         */
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            LOG.debug("");
            bitmapUpdater = new BitmapTexture();

            if (textureIds[0] != 0 && GLES11.glIsTexture(textureIds[0])) {
                throw new AssertionError("we have a leaked GL texture");
            }

            if (textureIds[1] != 0 && GLES11.glIsTexture(textureIds[1])) {
                throw new AssertionError("we have a leaked Surface texture");
            }


            // SurfaceTexture needs Honeycomb; older versions get only the bitmap texture at index
            // 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                GLES10.glGenTextures(2, textureIds, 0);

                if (surfaceTexture != null) {
                    // Its texture went with the lost context.
                    surfaceTexture.release();
                }
                // The SurfaceTexture is bound to texture 1 in this context, so updateTexImage
                // later fills that texture; the Surface built on it is what the decoder callbacks
                // receive.
                surfaceTexture = new SurfaceTexture(textureIds[1]);
                surfaceTexture.setOnFrameAvailableListener(frameListener);
                surface = new Surface(surfaceTexture);
                surfaceUpdater = new SurfaceTextureUpdater();

                if (nativeCallback != null) {
                    nativeCallback.onSurfaceCreated(surfaceUpdater.getSurface());
                    nativeReady = true;
                }

                if (mediaCodecCallback != null) {
                    mediaCodecCallback.onSurfaceCreated(surfaceUpdater.getSurface());
                    mediaCodecReady = true;
                }

            } else {
                GLES10.glGenTextures(1, textureIds, 0);
            }

            // The bitmap callback gets null because bitmaps arrive through bitmapListener, not a
            // Surface.
            if (bitmapCallback != null) {
                bitmapCallback.onSurfaceCreated(bitmapUpdater.getSurface());
                bitmapReady = true;
            }
        }

        /**
         * Called for every bitmap from BitmapTexture.setFrame, so an unchanged size returns early
         * instead of refilling the buffers on each frame.
         */
        public void setSurfaceSize(int width, int height) {
            if (this.surfaceWidth == width && this.surfaceHeight == height) {
                // skip
                return;

            }

            this.surfaceWidth = width;
            this.surfaceHeight = height;
            LOG.debug("width:{} height:{}", width, height);
            updateGeometry();
        }

        /**
         * Same early return as setSurfaceSize; zero dimensions fall back to the frame size in
         * updateGeometry.
         */
        public void setVideoSize(int width, int height) {
            if (this.videoWidth == width && this.videoHeight == height) {
                // skip
                return;

            }

            this.videoWidth = width;
            this.videoHeight = height;
            LOG.debug("width:{} height:{}", width, height);
            updateGeometry();
        }

        /**
         * Rebuilds the quad only when the angle changes; -90 and 270 compare unequal here but give
         * the same geometry.
         */
        public void setRotation(int rotation) {
            if (this.rotation == rotation) {
                return;
            }

            this.rotation = rotation;
            LOG.debug("rotate:{}", rotation);
            updateGeometry();
        }

        /**
         * Rebuilds the quad's corners and texture coordinates from frame size, video size and
         * rotation, then reports the on-screen quad size; the sizes are read before the monitor is
         * taken.
         */
        private void updateGeometry() {

            int surfW = surfaceWidth;
            int surfH = surfaceHeight;
            // Folds one turn: -90 becomes 270 and 450 becomes 90.
            int rot = (rotation + 360) % 360;
            // A zero video dimension takes the frame's, which makes that texture coordinate 1.
            int vW = videoWidth > 0 ? videoWidth : surfaceWidth;
            int vH = videoHeight > 0 ? videoHeight : surfaceHeight;

            synchronized (this) {
                // 256 bytes hold 64 floats, of which only the first 8 are used; each buffer is
                // allocated once.
                if (vertexBuffer == null) {
                    vertexBuffer = ByteBuffer.allocateDirect(256)
                            .order(ByteOrder.nativeOrder()).asFloatBuffer();
                }

                // Vertex k pairs with texture corner k, which runs top-left, top-right,
                // bottom-right, bottom-left of the image. At 0 the quad spans W by H; at 90 it
                // spans H by W with the image's top-left at the screen's top-right, a clockwise
                // quarter turn, and 180 and 270 continue that. Any other angle draws unturned.
                switch (rot) {
                    default:
                        vertexBuffer.put(new float[] { 0, 0, surfW, 0, surfW, surfH, 0, surfH });
                        // The 0 and 180 cases swap both size pairs, so that after the switch surfH
                        // and surfW hold the quad's on-screen width and height for every angle: a
                        // 1280x720 frame gives 1280x720 at 0 and 720x1280 at 90.
                        int tmp1 = surfW;
                        surfW = surfH;
                        surfH = tmp1;

                        tmp1 = vW;
                        vW = vH;
                        vH = tmp1;
                        break;

                    case 90:
                        vertexBuffer.put(new float[] { surfH, 0, surfH, surfW, 0, surfW, 0, 0 });
                        break;

                    case 180:
                        vertexBuffer.put(new float[] { surfW, surfH, 0, surfH, 0, 0, surfW, 0 });
                        tmp1 = vW;
                        vW = vH;
                        vH = tmp1;

                        tmp1 = surfW;
                        surfW = surfH;
                        surfH = tmp1;
                        break;

                    case 270:
                        vertexBuffer.put(new float[] { 0, surfW, 0, 0, surfH, 0, surfH, surfW });
                        break;
                }
                // Rewinding matters twice: put writes from the current position, and GL reads the
                // buffer from its position.
                vertexBuffer.position(0);
                LOG.debug("Size {}x{} Rotate {}", surfH, surfW, rot);

                if (texCoordBuffer == null) {
                    texCoordBuffer = ByteBuffer.allocateDirect(256).order(ByteOrder.nativeOrder()).asFloatBuffer();
                }

                // right and bottom set how much of the texture is shown; when the video size
                // equals the frame size, as BitmapTexture.setFrame makes it, both are 1 and the
                // whole texture fills the quad.
                float right = (float) surfH / (float) vH;
                float bottom = (float) surfW / (float) vW;
                texCoordBuffer.put(new float[] { 0, 0, right, 0, right, bottom, 0, bottom });
                texCoordBuffer.position(0);
            }

            if (zoomListener != null) {
                // Arguments are the on-screen width, then height.
                zoomListener.onVideoZoom(surfH, surfW);
            }
        }

        /**
         * May run on any thread; the next draw, which requestRender schedules, reads the new
         * values.
         */
        public void setZoom(float offsetX, float offsetY, float scale) {
            synchronized (this) {
                this.offsetX = offsetX;
                this.offsetY = offsetY;
                this.scale = scale;
            }
            requestRender();
        }

        public void setZoomListener(ZoomListener listener) {
            this.zoomListener = listener;
        }

        /**
         * Called with a decoded bitmap or with a SurfaceTexture that has a new frame.
         */
        public void queueFrame(Object frame) {
            // A Bitmap selects the bitmap updater and any other frame the surface updater. Before
            // onSurfaceCreated the chosen updater can be null, so the frame is dropped while a
            // render is still requested. The lock is held across setFrame, so a bitmap's size
            // update and geometry rebuild finish before a draw can read them.
            synchronized (this) {

                // swap driver
                if (frame instanceof Bitmap) {
                    setCurrentUpdater(bitmapUpdater);
                } else {
                    setCurrentUpdater(surfaceUpdater);
                }


                if (currentUpdater != null) {
                    currentUpdater.setFrame(frame);
                }
                frameDirty = true;
                requestRender();
            }
        }


        /**
         * The Surface built on the SurfaceTexture; null before onSurfaceCreated or below
         * Honeycomb.
         */
        public Surface getSurface() {
            return surface;
        }

        private class BitmapTexture implements TextureUpdater {
            private Bitmap bitmap = null;

            /**
             * texImage2D reallocates texture 0 at the bitmap's size and format, and the bitmap is
             * then recycled, so a queued bitmap belongs to the renderer and its sender must not
             * use it afterwards.
             */
            public boolean updateTexture() {
                bind(textureIds[0]);
                if (bitmap != null) {
                    GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
                    bitmap.recycle();
                }

                return true;
            }

            /**
             * Switches the fixed pipeline to plain 2D texturing: GL_REPLACE shows texel colours
             * unchanged, and clamping keeps edge texels from wrapping.
             */
            public void bind(int textureId) {
                GLES10.glDisable(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
                GLES10.glEnable(GLES10.GL_TEXTURE_2D);
                GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, textureId);

                GLES10.glEnableClientState(GLES10.GL_VERTEX_ARRAY);
                GLES10.glEnableClientState(GLES10.GL_TEXTURE_COORD_ARRAY);

                GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GLES10.GL_LINEAR);
                GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GLES10.GL_LINEAR);
                GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_WRAP_S, GLES10.GL_CLAMP_TO_EDGE);
                GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_WRAP_T, GLES10.GL_CLAMP_TO_EDGE);
                GLES11.glTexEnvi(GL10.GL_TEXTURE_ENV, GLES10.GL_TEXTURE_ENV_MODE, GLES10.GL_REPLACE);
            }

            public void setFrame(Object frame) {
                // Frame size and video size both become the bitmap's size, so the whole bitmap
                // fills the quad.
                Bitmap frameBitmap = (Bitmap) frame;
                setSurfaceSize(frameBitmap.getWidth(), frameBitmap.getHeight());
                setVideoSize(frameBitmap.getWidth(), frameBitmap.getHeight());

                bitmap = frameBitmap;
            }

            @Override
            public Surface getSurface() {
                return null;
            }
        }

        private class SurfaceTextureUpdater implements TextureUpdater {
            /**
             * updateTexImage latches the newest image into texture 1 and must run on the GL thread
             * whose context the SurfaceTexture was created in.
             */
            public boolean updateTexture() {
                if (surfaceTexture != null) {
                    bind(textureIds[1]);
                    surfaceTexture.updateTexImage();
                }
                return true;
            }

            /**
             * Mirrors BitmapTexture.bind for the external target a SurfaceTexture fills; no wrap
             * modes are set here.
             */
            @SuppressLint("NewApi")
            public void bind(int textureId) {
                GLES10.glDisable(GLES10.GL_TEXTURE_2D);
                GLES10.glEnable(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
                GLES10.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);

                GLES10.glEnableClientState(GLES10.GL_VERTEX_ARRAY);
                GLES10.glEnableClientState(GLES10.GL_TEXTURE_COORD_ARRAY);

                GLES10.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MIN_FILTER, GLES10.GL_LINEAR);
                GLES10.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MAG_FILTER, GLES10.GL_LINEAR);
                GLES11.glTexEnvi(GL10.GL_TEXTURE_ENV, GLES10.GL_TEXTURE_ENV_MODE, GLES10.GL_REPLACE);
            }

            /**
             * The image stays in the SurfaceTexture until updateTexture.
             */
            public void setFrame(Object frame) {
            }

            @Override
            public Surface getSurface() {
                // Read through the outer renderer, so the Surface rebuilt after a lost context is
                // the one returned.
                return TextureRenderer.this.surface;
            }
        }
    }
}
