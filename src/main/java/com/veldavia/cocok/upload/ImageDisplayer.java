/*
 * Wraps a Handler so upload code can post progress, result and image messages by code, and decodes
 * images scaled down to the size of its ProgressImageView. Each send method puts one Message with
 * a code and optional payload on the handler, which is either injected or, with the constructor
 * taking a boolean, a DisplayHandler on the main looper. Both decode methods share
 * calculateInSampleSize.
 */
package com.veldavia.cocok.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.f.a.j_2;
import com.veldavia.cocok.widgets.ProgressImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageDisplayer {
    /**
     * Message codes; the public ones are read by DisplayHandler, while the private ones fall to
     * its default branch.
     */
    private static final int DISPLAY_DONE = 1;
    private static final int UPLOAD_START = 2;
    public static final int UPLOAD_OK = 3;
    public static final int UPLOAD_FAIL = 4;
    private static final int UPDATE_PROGRESS = 5;
    public static final int DISPLAY_IMAGE = 6;
    private static final int SHOW_ERROR = 7;
    private static final int RESET = 88;

    private boolean useMainLooper = false;
    private Context context;
    /**
     * Package-private so DisplayHandler can set URLs on it; null after the two-argument
     * constructor.
     */
    ProgressImageView imageView;

    private Handler handler;

    public ImageDisplayer(ProgressImageView imageView, final Context context, Handler handler) {
        this.imageView = imageView;
        this.context = context;
        this.handler = handler;
    }

    /**
     * Leaves imageView null, so decodeFile and decodeStream, which read its size, throw
     * NullPointerException for an instance built this way.
     */
    public ImageDisplayer(final Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void sendUploadFailed(String key) {
        handler.obtainMessage(UPLOAD_FAIL, key).sendToTarget();
    }

    public void sendUploadOk() {
        handler.obtainMessage(UPLOAD_OK).sendToTarget();
    }


    /**
     * Clamps to 0..100, e.g. 120 becomes 100 and -5 becomes 0, and sends the value both as boxed
     * obj and as arg1.
     */
    public void sendProgress(int progress) {
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        Message msg = handler.obtainMessage(UPDATE_PROGRESS, progress);
        msg.arg1 = progress;
        msg.sendToTarget();
    }

    public void sendReset() {
        handler.obtainMessage(RESET).sendToTarget();
    }

    public void sendStart(String filePath) {
        handler.obtainMessage(UPLOAD_START, filePath).sendToTarget();
    }

    public void sendError(String message) {
        handler.obtainMessage(SHOW_ERROR, message).sendToTarget();
    }

    /**
     * The image message, if any, is queued before DISPLAY_DONE on the same handler, so it is
     * handled first.
     */
    public void displayBitmap(Bitmap bmp) {
        if (bmp != null) {
            sendBitmap(bmp);
        }
        handler.obtainMessage(DISPLAY_DONE).sendToTarget();

    }

    public void sendImageUrl(String imageUrl) {
        handler.obtainMessage(DISPLAY_IMAGE, imageUrl).sendToTarget();
    }

    /**
     * Uses the DISPLAY_IMAGE code with a Bitmap payload, unlike sendImageUrl's String.
     */
    public void sendBitmap(Bitmap bmp) {
        handler.obtainMessage(DISPLAY_IMAGE, bmp).sendToTarget();
    }

    // 在主线程处理消息
    public ImageDisplayer(ProgressImageView imageView, boolean useMainLooper, Context context) {
        this.imageView = imageView;
        this.context = context;
        this.useMainLooper = useMainLooper;
        // Messages sent from any thread are handled on the main thread, where the view can be
        // touched.
        handler = new DisplayHandler(this, Looper.getMainLooper());
    }

    /**
     * First pass decodes only bounds to learn the size; second pass decodes pixels at the computed
     * sample size, so a large image is decoded already shrunk.
     */
    public Bitmap decodeFile(String filePath) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = calculateInSampleSize(options, imageView.getWidth(), imageView.getHeight());

        Log.d("ImageHeight", String.valueOf(options.outHeight));
        Log.d("ImageWidth", String.valueOf(options.outWidth));
        Log.d("Height", String.valueOf(imageView.getWidth()));
        Log.d("Width", String.valueOf(imageView.getWidth()));
        Log.d("SampleSize", String.valueOf(options.inSampleSize));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);

    }

    /**
     * Buffers the whole stream in memory, 1024 bytes at a time, because the bytes are decoded
     * twice; the caller's stream is closed here.
     */
    public Bitmap decodeStream(InputStream inputStream) throws IOException {
        //读取image数据
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        byteBuffer.close();
        byte[] data = byteBuffer.toByteArray();
        inputStream.close();
        //得到图片的宽，高

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//只解析图片边沿，获取宽高
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        //计算缩放比
        options.inSampleSize = calculateInSampleSize(options, imageView.getWidth(), imageView.getHeight());
        Log.d("ImageHeight", String.valueOf(options.outHeight));
        Log.d("ImageWidth", String.valueOf(options.outWidth));
        Log.d("Height", String.valueOf(imageView.getWidth()));
        Log.d("Width", String.valueOf(imageView.getWidth()));
        Log.d("SampleSize", String.valueOf(options.inSampleSize));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);

    }


    /**
     * Doubles the sample size while both halved source dimensions divided by it still exceed the
     * target. Example: a 3000x4000 image for 500x400 halves to 1500x2000; sizes 1 and 2 pass, at 4
     * the width gives 375, not above 500, so 4 is returned. An image already within both bounds
     * gets 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 取源图片宽高的一半
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;
            // 宽高的一半按采样率缩小后仍都大于目标宽高时，采样率翻倍
            while ((heightRatio / inSampleSize > reqHeight) && (widthRatio / inSampleSize > reqWidth)) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Sets the view's height to match the bitmap's aspect ratio at the view's current width.
     */
    public class ScaledBitmapTarget extends j_2<Bitmap> {

        private ProgressImageView imageView;

        public ScaledBitmapTarget(ProgressImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }

        @Override
        protected void a(Bitmap resource) {
            ((ImageView) e).setImageBitmap(resource);
            int width = resource.getWidth();
            int height = resource.getHeight();

            //按控件宽度与图片宽度的比例计算显示高度
            double viewWidth = imageView.getWidth();
            viewWidth = viewWidth * 0.1;
            double bitmapWidth = width;
            bitmapWidth = bitmapWidth * 0.1;

            // The two 0.1 factors cancel, so this is viewWidth / bitmapWidth; a 1080-wide view and
            // a 540x400 bitmap give 2.0 and a height of 800.
            float scaleHeight = (float) viewWidth / (float) bitmapWidth;

            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = (int) (height * scaleHeight);
            imageView.setLayoutParams(params);

        }
    }


}
