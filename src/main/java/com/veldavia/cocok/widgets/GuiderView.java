/*
 * Onboarding pager built from a ViewPager and a row of indicator dots, both inflated from
 * layout_guider_view. Calling setGuiderBeanList inflates one page per BannerBean and loads each
 * image through Glide from the bean's src. Only the last page gets a GuiderOnClickListener, which
 * receives this view and so can reach enterListener. GuiderPagerAdapter serves pages straight from
 * itemViews. setIndicators rebuilds the dots for a given page, and the page-change listener is
 * handed this view as well.
 */
package com.veldavia.cocok.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.util.Util;
import com.veldavia.cocok.R;
import com.veldavia.cocok.application.GlideHelper;
import com.veldavia.cocok.bean.BannerBean;
import com.veldavia.cocok.utils.ScreenUtils2;
import com.veldavia.cocok.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.List;

public class GuiderView extends RelativeLayout{
    private RelativeLayout container;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private List<BannerBean> guiderBeans = new ArrayList<>();
    /**
     * setGuiderBeanList appends to this list without clearing it, so it holds the pages of every
     * call.
     */
    private List<RelativeLayout> itemViews = new ArrayList<>();

    private GuiderPagerAdapter adapter;

    OnEnterListener enterListener;
    public GuiderView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public GuiderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GuiderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }



    private void initViews(Context context){
        // Inflating with this view as root attaches the layout and returns the root, so container
        // is this GuiderView itself.
        container = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_guider_view,this);
        indicatorLayout = container.findViewById(R.id.guider_indicator_layout);
        viewPager = container.findViewById(R.id.guider_view_pager);
        // Keeps up to five pages on each side attached, so a short guide keeps all its pages and
        // destroyItem seldom runs.
        viewPager.setOffscreenPageLimit(5);
        adapter = new GuiderPagerAdapter();
        viewPager.setAdapter(adapter);
        // itemViews is still empty here, so the pager starts with zero pages.
        adapter.notifyDataSetChanged();
        viewPager.addOnPageChangeListener(new GuiderPageChangeListener(this));

    }

    public void setEnterListener(OnEnterListener onEnterListener){
        this.enterListener = onEnterListener;
    }


    public interface OnEnterListener{
        void onEnter();
    }

    public void setGuiderBeanList(List<BannerBean> guiderBeanList){
        this.guiderBeans = guiderBeanList;
        for (int i=0;i < guiderBeans.size(); i ++){
            BannerBean bean = guiderBeans.get(i);
            // Inflated with a null parent, so the item's root layout params from XML are dropped
            // and ViewPager applies its own.
            RelativeLayout itemLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_guider_item,null);
            ImageView iv = itemLayout.findViewById(R.id.guider_iv);
            if (!TextUtils.isEmpty(bean.src)){
                // Images are loaded only when Util.d() returns true; otherwise the page is shown
                // without one.
                if (Util.d()){
                    GlideHelper.getRequestManager(UserSessionManager.context).load(bean.src).into(iv);
                }
            }
            // 最后一页点击进入
            if (i == guiderBeans.size()-1){
                // Only the final index gets the listener; with a single bean that is page 0.
                itemLayout.setOnClickListener(new GuiderOnClickListener(this));
            }
            itemViews.add(itemLayout);
        }
        adapter.notifyDataSetChanged();
        // Highlights the first dot without moving the pager, which still shows whatever item it
        // was on.
        setIndicators(0);
    }

    /**
     * Clears and redraws one dot per bean on each call, adding 6 dp of margin on each side. For
     * example, 3 beans at position 1 give unselected, selected, unselected.
     */
    final void setIndicators(int position) {
        indicatorLayout.removeAllViews();
        for (int i=0; i< guiderBeans.size(); i++) {
            ImageView pageIv = new ImageView(this.getContext());
            if(i== position){
                pageIv.setImageResource(R.drawable.indicator_circle_with_outline_selected);
            }else {
                pageIv.setImageResource(R.drawable.indicator_circle_with_outline_unselected);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = ScreenUtils2.dipToPx(UserSessionManager.getContext(), 6);
            layoutParams.setMargins(margin, 0, margin, 0);
            indicatorLayout.addView(pageIv, layoutParams);
        }
    }

    class GuiderPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return itemViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The same view object is handed out for a position every time, because pages are
            // built once in setGuiderBeanList.
            container.addView(itemViews.get(position));
            return itemViews.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view by position from itemViews rather than by the key object; both
            // refer to the same view.
            container.removeView(itemViews.get(position));
        }
    }
}
