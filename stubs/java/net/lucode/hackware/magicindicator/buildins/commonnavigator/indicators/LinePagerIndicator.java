/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, JitPack only, not served by Maven Central): LinePagerIndicator, a line under the selected title that slides with the pager.
 * mode: 0 = as wide as the title view, 1 = as wide as its text, 2 = exactly lineWidth. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float xOffset;
    private float yOffset;
    private final List<Integer> colors = new ArrayList<Integer>();
    private List<PositionData> positions = new ArrayList<PositionData>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        if (mode < MODE_MATCH_EDGE || mode > MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(int... newColors) {
        colors.clear();
        for (int c : newColors) {
            colors.add(c);
        }
    }

    /** The line's current bounds, in this view's coordinates. */
    public RectF getLineRect() {
        return new RectF(line);
    }

    private float[] span(PositionData d) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return new float[]{d.contentLeft + xOffset, d.contentRight - xOffset};
            case MODE_EXACTLY: {
                float c = d.left + d.width() / 2f;
                return new float[]{c - lineWidth / 2f, c + lineWidth / 2f};
            }
            default:
                return new float[]{d.left + xOffset, d.right - xOffset};
        }
    }

    private static int blend(int from, int to, float f) {
        int a = (int) (((from >>> 24) & 0xff) + ((((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * f));
        int r = (int) (((from >> 16) & 0xff) + ((((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * f));
        int g = (int) (((from >> 8) & 0xff) + ((((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * f));
        int b = (int) ((from & 0xff) + (((to & 0xff) - (from & 0xff)) * f));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Edges move linearly with positionOffset, where the library passes it through start and end
     * interpolators; a position past either end clamps to the first or last title here, while the
     * library builds imitative position data beyond the ends.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        int i = Math.min(Math.max(0, position), positions.size() - 1);
        int j = Math.min(Math.max(0, position + 1), positions.size() - 1);
        float[] a = span(positions.get(i));
        float[] b = span(positions.get(j));
        float left = a[0] + (b[0] - a[0]) * positionOffset;
        float right = a[1] + (b[1] - a[1]) * positionOffset;
        float bottom = getHeight() - yOffset;
        line.set(left, bottom - lineHeight, right, bottom);
        if (!colors.isEmpty()) {
            int ci = colors.get(Math.abs(i) % colors.size());
            int cj = colors.get(Math.abs(j) % colors.size());
            paint.setColor(blend(ci, cj, positionOffset));
        }
        invalidate();
    }

    /**
     * The line jumps onto the selected title here; the library's onPageSelected is empty, leaving
     * the line to onPageScrolled alone.
     */
    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0f, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
