/*
 * Hosts a looping ViewPager and an indicator strip, both inflated from one layout, and keeps the
 * loop flag, the auto-turn timer and the indicator views in step with the data list. setPages
 * stores the list, applies the requested loop state, installs a new adapter and rebuilds whichever
 * indicator style was last chosen. refresh repeats the loop and indicator steps after the list has
 * changed. Auto-turning is a runnable that reposts itself and moves one page per interval while
 * turning is true; a touch down pauses it and a release restarts it. The indicator builders attach
 * their own page-change listener to the pager, and the image one forwards events to the caller's
 * listener.
 */
package com.veldavia.cocok.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.listener.CBPageChangeListener;
import com.veldavia.cocok.R;
import com.veldavia.cocok.utils.ScreenUtils2;
import com.veldavia.cocok.utils.UserSessionManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CConvenientBanner3<T> extends LinearLayout {

	/**
	 * Converted from 12 dp once, when the class loads, using the context UserSessionManager
	 * returns at that moment.
	 */
	private static final int DEFAULT_INDICATOR_MARGIN = ScreenUtils2.dp2px(UserSessionManager.getContext(), 12.0F);

	/**
	 * Set by setPages and null until then; its size decides the effective loop flag and the number
	 * of indicator dots.
	 */
	private List<T> items;
	private CBPageAdapter2 adapter;
	private ViewGroup indicatorContainer;
	private CBLoopViewPager2 viewPager;
	private BannerAutoTurnTask autoTurningTask;
	private long autoTurningInterval;
	/**
	 * True while an auto-turn is scheduled; the task checks it before each step, so clearing it
	 * ends the chain.
	 */
	private boolean turning;
	/**
	 * Effective loop flag handed to the pager; it differs from loopRequested only when the list
	 * has exactly one item.
	 */
	private boolean canLoop = true;
	private boolean loopRequested = true; // keep loop state even if there was only one item
	/**
	 * Set by startTurning; stopTurning leaves it set, so once turning has been started, every
	 * touch release restarts it.
	 */
	private boolean autoTurningEnabled = false;
	private boolean manualPageable = true;

	public int indicatorSelectColor;
	public int indicatorUnSelectColor;
	/**
	 * Caller's listener, kept so that rebuilding the image indicator can chain it again.
	 */
	ViewPager.OnPageChangeListener userPageChangeListener;
	/**
	 * Created by setIndicatorImages; while non-null, setOnPageChangeListener chains through it
	 * instead of replacing it on the pager.
	 */
	CBPageChangeListener pageChangeListener;
	/**
	 * Last image pair given, remembered so setPages and refresh can rebuild the dots for a new
	 * list.
	 */
	private int[] indicatorResIds;
	public float indicatorRadius;
	public int indicatorPadding;
	private ArrayList<ImageView> indicatorViews = new ArrayList<ImageView>();
	/**
	 * Scroller put into the pager by initScroller; getScrollDuration and setScrollDuration use it.
	 */
	private com.bigkoo.convenientbanner.b_2 scroller;
	/**
	 * Set by setStretchIndicator so that later setPages and refresh calls redraw the stretch
	 * indicator with the stored radius, padding and colors.
	 */
	public boolean indicatorStretch = false;
	/**
	 * Gap between dots; each dot gets half on each side, so 12 dp gives 6 dp left plus 6 dp right,
	 * which puts neighbouring dots 12 dp apart.
	 */
	public int indicatorMargin = ScreenUtils2.dp2px(UserSessionManager.getContext(), 12);
	public enum IndicatorAlignment{
		ALIGN_PARENT_LEFT,ALIGN_PARENT_RIGHT,CENTER_HORIZONTAL
	}


	public CConvenientBanner3(Context context) {
		super(context);
		initView(context);
	}

	public CConvenientBanner3(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The canLoop attribute seeds both the requested and the effective flag, with true as the
		// default.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConvenientBanner);
		canLoop = loopRequested = a.getBoolean(R.styleable.ConvenientBanner_canLoop, true);
		a.recycle();
		initView(context);
	}

	@TargetApi(11)
	public CConvenientBanner3(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConvenientBanner);
		canLoop = loopRequested = a.getBoolean(R.styleable.ConvenientBanner_canLoop, true);
		a.recycle();
		initView(context);
	}

	@TargetApi(21)
	public CConvenientBanner3(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConvenientBanner);
		canLoop = loopRequested = a.getBoolean(R.styleable.ConvenientBanner_canLoop, true);
		a.recycle();
		initView(context);
	}



	/**
	 * The pause and resume happen before the event reaches the children, and super still
	 * dispatches every event, so this override never consumes touches.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {//触摸时暂停自动翻页，松开后恢复
		final int action = ev.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				if (autoTurningEnabled) {
					stopTurning();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_OUTSIDE:
				if (autoTurningEnabled) {
					startTurning(autoTurningInterval);
				}
				break;
		}


		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 返回当前页的真实位置，未初始化时返回-1
	 */
	public int getCurrentItem(){
		if (viewPager!=null){
			return viewPager.getRealItem();
		}
		return -1;
	}

	public ViewPager.OnPageChangeListener getOnPageChangeListener() {
		return userPageChangeListener;
	}
	public  int getScrollDuration(){
		return scroller.a();
	}
	public CBLoopViewPager2 getViewPager() {
		return viewPager;
	}
	/**
	 * A list of exactly one item forces looping off, while a null list or any other size uses the
	 * request. loopRequested keeps the request, so a later larger list can loop again. Example:
	 * request true with one item gives false; setPages with three items then gives true.
	 */
	public void setCanLoop(boolean canLoop) {
		this.loopRequested = canLoop;
		this.canLoop = items == null || items.size() != 1 ? canLoop : false;
		viewPager.setCanLoop(this.canLoop);
	}
	public void setManualPageable(boolean canScroll) {
		viewPager.setCanScroll(canScroll);
	}
	public  void  setScrollDuration(int duration){
		scroller.a(duration);
	}
	//设置当前item
	public void  setcurrentitem(int position){
		if (null != viewPager) {
			viewPager.setCurrentItem(position);
		}
	}

	/**
	 * Inflates the layout with this view as root and finds the pager and indicator container by
	 * id. The other methods rely on these two fields, and the scroller step needs the pager to
	 * exist first.
	 */
	private void initView(Context context) {
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View view = layoutInflater.inflate(R.layout.cconvenientbanner3, this, true);
		viewPager = (CBLoopViewPager2) view.findViewById(R.id.cbLoopViewPager2);
		indicatorContainer = (ViewGroup) view.findViewById(R.id.loPageTurningPoint2);
		initScroller();
		// The task holds this banner only weakly.
		autoTurningTask = new BannerAutoTurnTask(this);
	}
	/** 设置底部指示器是否可见 */
	public  CConvenientBanner3 setIndicatorVisible(boolean visible){
		indicatorContainer.setVisibility(visible?VISIBLE:GONE);
		return  this;
	}

	/**
	 * 修改滚动的速度
	 */
	private void initScroller() {
		// Swaps the pager's private mScroller field by reflection. If the field lookup fails, the
		// exception is printed, scroller stays null and the pager keeps its default scroller.
		try {
			Field mField = ViewPager.class.getDeclaredField("mScroller");
			mField.setAccessible(true);
			scroller = new com.bigkoo.convenientbanner.b_2(viewPager.getContext());
			mField.set(viewPager, scroller);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reports the pager's effective flag, not loopRequested.
	 */
	public boolean isLooping() {
		return viewPager.isCanLoop();
	}

	public boolean isTurning() {
		return turning;
	}

	/**
	 * 刷新CB
	 */
	public void refresh(){
		//刷新数据改变tab
		viewPager.getAdapter().notifyDataSetChanged();
		//重设轮播状态
		setCanLoop(loopRequested);
		//重设指示器图标
		if(indicatorResIds!=null){
			setIndicatorImages(indicatorResIds);
		}
		// When both styles were set, the image dots are built first and the stretch indicator then
		// clears the container and takes over the pager listener.
		if (indicatorStretch){
			setStretchIndicator(indicatorRadius,indicatorPadding,indicatorSelectColor,indicatorUnSelectColor);
		}
	}
	/**
	 * 停止自动翻页
	 */
	public void stopTurning() {
		turning = false;
		// Removing the callback drops a pending run, and clearing turning makes any run that still
		// fires return without moving or reposting.
		this.removeCallbacks(autoTurningTask);
	}
	/**
	 * 设置指示器间距
	 * @param margin
	 * @return
	 */
	public  CConvenientBanner3 setIndicatorMargin(int margin){
		// Only stored; dots that already exist keep their params until the next
		// setIndicatorImages.
		this.indicatorMargin = margin;
		return this;
	}

	public boolean canScroll() {
		return viewPager.isCanScroll();
	}

	
	/**
	 * items must be stored before setCanLoop and the indicator rebuilds, because all of them read
	 * it. Each call builds a new adapter and passes the effective loop flag to the pager with it.
	 */
	public CConvenientBanner3 setPages(com.bigkoo.convenientbanner.a.a_2 holderCreator, ArrayList<T> dataList) {
		// The list is kept by reference, so later changes to it need refresh.
		this.items = dataList;
		// Loop state here follows the requested value, from the canLoop attribute or setCanLoop.
		setCanLoop(loopRequested);
		adapter = new CBPageAdapter2<T>(holderCreator, this.items);
		viewPager.setAdapter(adapter, canLoop);
		if (indicatorResIds != null) // reset the IndicatorImages
			setIndicatorImages(indicatorResIds);
		if(indicatorStretch)
			setStretchIndicator(indicatorRadius,indicatorPadding,indicatorSelectColor,indicatorUnSelectColor);
		return this;
	}

	/**
	 *
	 * 设置翻页动画
	 * @param transformer
	 * @return
	 */
	public CConvenientBanner3 setPageTransformer(ViewPager.PageTransformer transformer) {
		// Passing true asks the pager for reverse drawing order while the transformer is applied.
		viewPager.setPageTransformer(true, transformer);
		return this;
	}

	/**
	 * While the image-indicator listener exists, the caller's listener is chained behind it.
	 * Otherwise it goes straight onto the pager, replacing whatever listener was there.
	 */
	public CConvenientBanner3 setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
		this.userPageChangeListener = onPageChangeListener;
		if (pageChangeListener != null) {
			pageChangeListener.setOnPageChangeListener(onPageChangeListener);
		}else{
			viewPager.setOnPageChangeListener(onPageChangeListener);
		}
		return this;
	}

	
	/**
	 * Static with a weak reference, so a pending post does not on its own keep the banner
	 * reachable.
	 */
	static class BannerAutoTurnTask implements Runnable {

		private final WeakReference<CConvenientBanner3> bannerRef;

		BannerAutoTurnTask(CConvenientBanner3 banner) {
			bannerRef = new WeakReference<CConvenientBanner3>(banner);
		}

		@Override
		public void run() {
			CConvenientBanner3 banner = bannerRef.get();
			if (banner == null || banner.viewPager == null) return;
			// Advances only while turning and with more than one real page; otherwise it returns
			// without reposting. Example: with an interval of 3000, each run moves one page and
			// schedules the next run 3000 ms later.
			if (banner.turning && banner.adapter != null && banner.adapter.getRealCount() > 1) {
				// Increments the raw pager position, not the real item.
				int page = banner.viewPager.getCurrentItem() + 1;
				banner.viewPager.setCurrentItem(page);
				banner.postDelayed(banner.autoTurningTask, banner.autoTurningInterval);
			}
		}
	}

	public CConvenientBanner3 setOnItemClickListener(com.bigkoo.convenientbanner.listener.a_2 onItemClickListener) {
		if (onItemClickListener == null) {
			viewPager.setOnItemClickListener(null);
			return this;
		}
		viewPager.setOnItemClickListener(onItemClickListener);
		return this;
	}

	/**
	 * 设置指示器图片
	 * @param pages pages[0]为未选中图片，pages[1]为选中图片
	 * @return
	 */

	public CConvenientBanner3 setIndicatorImages(int[] pages) {
		// Old dots are cleared first so repeated calls do not pile up views. pages is stored even
		// when no list exists yet, so setPages can build the dots later.
		indicatorContainer.removeAllViews();
		indicatorViews.clear();
		this.indicatorResIds = pages;
		if (items == null)
			return this;
		// With zero or one item no dots are made, but the listener is still installed. pages needs
		// at least two entries: index 1 for the first, selected dot and index 0 for the others.
		if (items.size() > 1) {
			for (int i = 0; i < items.size(); i++) {
				ImageView pointView = new ImageView(getContext());
				if (indicatorViews.isEmpty()) {//第一被选中
					pointView.setImageResource(pages[1]);
				} else {
					pointView.setImageResource(pages[0]);
				}
				indicatorViews.add(pointView);

				LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params.leftMargin = indicatorMargin / 2;
				params.rightMargin = indicatorMargin / 2;

				indicatorContainer.addView(pointView, params);
			}

		}
		// This listener replaces any listener on the pager; calling onPageSelected with the
		// current real item then syncs the highlighted dot.
		pageChangeListener = new CBPageChangeListener(indicatorViews, pages);
		viewPager.setOnPageChangeListener(pageChangeListener);
		pageChangeListener.onPageSelected(viewPager.getRealItem());

		// The caller's listener was replaced on the pager just above, so it is chained again here
		// to keep receiving events.
		if (userPageChangeListener != null){
			pageChangeListener.setOnPageChangeListener(userPageChangeListener);
		}

		return this;
	}

	/**
	 * 使用可拉伸的圆点指示器，圆点数目由数据个数决定
	 * @return
	 */
	public CConvenientBanner3 setStretchIndicator(float radius,int padding,int selectColor,int unselectColor) {
		// Stored so that setPages and refresh can rebuild it. It reads items.size() for the dot
		// count, so setPages must have run first.
		indicatorStretch=true;
		indicatorRadius=radius;
		indicatorPadding=padding;
		indicatorSelectColor=selectColor;
		indicatorUnSelectColor=unselectColor;
		indicatorContainer.removeAllViews();
		StretchIndicatorView stretchIndicatorViews = new StretchIndicatorView(getContext());
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		stretchIndicatorViews.setPageNum(items.size());

		stretchIndicatorViews.setRadius(radius);
		stretchIndicatorViews.setIndicatorPadding(padding);
		stretchIndicatorViews.setSelectColor(selectColor);
		stretchIndicatorViews.setUnSelectColor(unselectColor);
		indicatorContainer.addView(stretchIndicatorViews,params);
		// Replaces whatever listener the pager had; the new listener is given both this banner and
		// the indicator view.
		BannerPageChangeListener3 listener=new BannerPageChangeListener3(this,stretchIndicatorViews);
		viewPager.setOnPageChangeListener(listener);
		stretchIndicatorViews.setCurrentPage(viewPager.getRealItem());
		return  this;
	}
	/**
	 * 设置指示器位置
	 * @return
	 */
	public CConvenientBanner3 setIndicatorAlignment(IndicatorAlignment align){
		// Gravity goes through the container's LinearLayout params; if the container has no params
		// yet, nothing changes.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicatorContainer.getLayoutParams();
		if(params !=null){
			int gravity;
			switch (align){
				case ALIGN_PARENT_LEFT:
					gravity = Gravity.BOTTOM | Gravity.LEFT;
					break;
				case CENTER_HORIZONTAL:
					gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
					break;
				case ALIGN_PARENT_RIGHT:
					gravity = Gravity.BOTTOM | Gravity.RIGHT;
					break;
				default:
					gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			}
			params.gravity = gravity;
			indicatorContainer.setLayoutParams(params);
		}
		return this;
	}
	/**
	 * A pending task is removed first so repeated calls do not run two chains. The first page
	 * change comes after the full delay: startTurning(4000) moves after 4 s, then every 4 s.
	 */
	public CConvenientBanner3 startTurning(long autoTurningTime) {
		if (turning) {//如果开启了自动翻页，先暂停
			stopTurning();
		}
		autoTurningEnabled = true;// mark as turn- enabled
		autoTurningInterval = autoTurningTime;
		turning = true;
		postDelayed(autoTurningTask, autoTurningTime);
		return this;
	}



	//真正显示的layout的高度
	private int viewPagerHeight;

	/**
	 * Height in pixels; 0 only records the value and leaves the pager's layout height unchanged.
	 */
	public CConvenientBanner3 setViewPagerHeight(int height) {
		this.viewPagerHeight = height;
		if (viewPager != null && height != 0) {
			ViewGroup.LayoutParams params = viewPager.getLayoutParams();
			params.height = height;
			viewPager.setLayoutParams(params);
		}
		return this;
	}
	/**
	 * 是否开启自动获取最大高度的功能
	 * @param autoGetMaxHeight
	 * @return
	 */
	public CConvenientBanner3 setAutoGetMaxHeight(boolean autoGetMaxHeight) {
		if (viewPager != null) {
			viewPager.setAutoGetMaxHeight(autoGetMaxHeight);
		}
		return this;
	}



}
