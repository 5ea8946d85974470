/* Stand-in for the Aliyun short-video SDK and its open demo modules (com.aliyun.common, com.aliyun.demo,
 * com.aliyun.editor, com.aliyun.qupai.editor, com.aliyun.svideo, com.aliyun.video.common): only what the
 * app calls. Plain work, no camera or renderer: recording writes a small MP4 that describes the video. */
package com.aliyun.video.common.utils.image;

public class ImageLoaderOptions {
    private final boolean asBitmap;
    private final int placeholder;
    private final float thumbnail;

    ImageLoaderOptions(Builder b) {
        asBitmap = b.asBitmap;
        placeholder = b.placeholder;
        thumbnail = b.thumbnail;
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    /** A drawable or colour resource id, 0 for none. */
    public int getPlaceholder() {
        return placeholder;
    }

    public float getThumbnail() {
        return thumbnail;
    }

    public static class Builder {
        boolean asBitmap;
        int placeholder;
        float thumbnail;

        public Builder asBitmap() {
            asBitmap = true;
            return this;
        }

        public Builder placeholder(int resId) {
            placeholder = resId;
            return this;
        }

        public Builder thumbnail(float sizeMultiplier) {
            thumbnail = sizeMultiplier;
            return this;
        }

        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }
    }
}
