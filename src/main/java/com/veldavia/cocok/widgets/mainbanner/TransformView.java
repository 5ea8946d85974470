/*
 * Stacks two full-size ImageViews and crossfades banner images between them while a pager scrolls.
 * setBanners shows the current banner underneath and the one at loadedIndex on top at zero alpha.
 * The PageScrollAdapter from getListener then shifts alpha and swaps sources. Every image goes
 * through loadImage, which reuses a drawable from drawableCache keyed by URL or fetches one with
 * Glide and caches it.
 */
package com.veldavia.cocok.widgets.mainbanner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.f.g_2;
import com.veldavia.cocok.application.GlideHelper;
import com.veldavia.cocok.bean.BannerBean;
import com.veldavia.cocok.navigation.EventRegistry;
import com.veldavia.cocok.widgets.CBLoopViewPager2;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TransformView extends FrameLayout {

    ImageView bgView;
    ImageView topView;
    Context context;
    List<Object> banners;
    private ViewPager viewPager;
    /**
     * currentIndex is the banner in bgView and loadedIndex the one last loaded into topView.
     * scrollOffset holds the first offset of the current drag, or -1 when there is none.
     */
    int currentIndex = 0;
    int loadedIndex = 1;
    float scrollOffset = -1;

    public TransformView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Reports the pager position, using the real item for a looping pager so it matches indexes
     * into banners. Returns -1 when no pager is set.
     */
    final int getCurrentItem(){
        if (viewPager != null) {

            if (viewPager instanceof CBLoopViewPager2)
                return ((CBLoopViewPager2)viewPager).getRealItem();

            return viewPager.getCurrentItem();
        }
        return -1;
    }

    Map<String,Drawable> drawableCache = new TreeMap<>();
    private void setBgDrawable(String src) {
        loadImage(bgView, src);

    }

    private void setTopDrawable(String src){
        loadImage(topView, src);
    }

    EventRegistry.OnPageScrollListener pageListener = new PageScrollAdapter(this);

    public EventRegistry.OnPageScrollListener getListener(){return pageListener;}

    /**
     * Clearing the cache on detach drops the held drawables; getListener returns null afterwards.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        drawableCache.clear();
        pageListener = null;
    }

    @Override
    public void setAlpha(float alpha) {

        topView.setAlpha(alpha);
        bgView.setAlpha(1f - alpha);

    }

    private void initViews(Context context) {
        this.context = context;
        bgView = new ImageView(context);
        topView = new ImageView(context);
        FrameLayout.LayoutParams lp = new LayoutParams(-1,-1);
        bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        topView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // topView is added last so it draws above bgView.
        addView(bgView,lp);
        addView(topView,lp);
    }

    public TransformView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    private void showImages(String bg, String top) {

        setBgDrawable(bg);
        setTopDrawable(top);

        setAlpha(0f);
    }

    public TransformView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);

    }

    void loadImage(ImageView imageView, final String url) {
        if (drawableCache != null){
            final Drawable cache = drawableCache.get(url);
            // A cached drawable is shown directly and no new load starts.
            if (cache != null) {
                GlideHelper.getRequestManager(context)
                        .a(cache)
                        .a(imageView);

                return;
            }

            GlideHelper.getRequestManager(context)
                    .load(url)
                    .a(g_2.a(requestOptions))
                    .b(new CachingDrawableTarget(this, imageView, url));
        }
        else {
            GlideHelper.getRequestManager(context)
                    .load(url)
                    .a(g_2.a(requestOptions))
                    .b(new PlainDrawableTarget(this, imageView, url));
        }
    }

    i.a.a.a.b_2 requestOptions = new i.a.a.a.b_2(100,4);
    public void setBanners(List<Object> banners,ViewPager viewPager) {

        // A null or empty list keeps the previous banners, but the pager is replaced either way.
        if (banners != null && banners.size() > 0) {

            this.banners = banners;


            showImages(getBannerSrc(currentIndex), getBannerSrc(loadedIndex));
        }

        this.viewPager = viewPager;
    }

    String getBannerSrc(int index) {
        String s = "";

        // An index past the end, or an item that is not a BannerBean, gives an empty string.
        if (banners != null && banners.size() > 0 && index < banners.size()) {
            Object tmp = banners.get(index);
            if (tmp instanceof BannerBean) {
                s = ((BannerBean) tmp).src;
            }
        }

        return s;
    }
}
