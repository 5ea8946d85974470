/* Stand-in for glide-transformations 4.x (jp.wasabeef.glide.transformations), BlurTransformation under the renamed name i.a.a.a.b_2 the app's build called it; used with the Glide 4 stand-in. */
package i.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.n_2;

/**
 * BlurTransformation (renamed b_2): scales the image down by the sampling factor, blurs it with a
 * box blur of the given radius (three passes, close to a Gaussian) and returns the small image;
 * the view scales it back up.
 */
public class b_2 implements n_2<Bitmap> {
    private static final int MAX_RADIUS = 25;

    private final int radius;
    private final int sampling;

    public b_2(int radius, int sampling) {
        this.radius = Math.max(1, Math.min(radius, MAX_RADIUS * 4));
        this.sampling = Math.max(1, sampling);
    }

    @Override
    public Bitmap transform(Context context, Bitmap resource, int outWidth, int outHeight) {
        int w = Math.max(1, resource.getWidth() / sampling);
        int h = Math.max(1, resource.getHeight() / sampling);
        Bitmap small = Bitmap.createScaledBitmap(resource, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // Unlike glide-transformations, which blurs the scaled-down image with the full radius,
        // this stub divides the radius by the sampling factor first, so radius 25 with sampling 4
        // blurs with r = 6.
        int r = Math.max(1, radius / sampling);
        int[] tmp = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, r, true);
            boxBlur(tmp, pixels, w, h, r, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** One box blur pass along rows (horizontal) or columns, from src into dst. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0;
            long red = 0;
            long green = 0;
            long blue = 0;
            int count = 0;
            for (int i = -r; i <= r; i++) {
                int c = src[index(line, clamp(i, length), w, horizontal)];
                a += c >>> 24;
                red += (c >> 16) & 0xff;
                green += (c >> 8) & 0xff;
                blue += c & 0xff;
                count++;
            }
            for (int i = 0; i < length; i++) {
                dst[index(line, i, w, horizontal)] = (int) (((a / count) << 24) | ((red / count) << 16)
                        | ((green / count) << 8) | (blue / count));
                int out = src[index(line, clamp(i - r, length), w, horizontal)];
                int in = src[index(line, clamp(i + r + 1, length), w, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                blue += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : i >= length ? length - 1 : i;
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof b_2 && ((b_2) o).radius == radius && ((b_2) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return radius * 31 + sampling;
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
