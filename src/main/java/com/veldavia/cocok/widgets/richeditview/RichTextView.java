/*
 * Shows rich content without editing controls. It is a ScrollView wrapping one vertical
 * LinearLayout, into which callers insert text blocks, WebView link cards and images at chosen
 * child indexes. Style values come from XML attributes, with text size and line spacing in pixels,
 * and each created item gets a running integer tag. Images are loaded through GlideHelper and
 * sized from width and height query parameters in the URL, or else from the decoded bitmap's
 * ratio. Image taps go to an optional OnImageClickListener along with the image URL.
 */
package com.veldavia.cocok.widgets.richeditview;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.load.b.q;
import com.veldavia.cocok.R;
import com.veldavia.cocok.application.GlideHelper;
import com.veldavia.cocok.application.MyApplication;
import com.veldavia.cocok.utils.ScreenUtils;
import com.veldavia.cocok.widgets.ProgressImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextView extends ScrollView {

    /**
     * addImage appends to this before the item is built; clearContent does not empty it.
     */
    private ArrayList<String> imageUrls;
    /**
     * addWebView appends here before the card is built, so a card that fails to build still leaves
     * its URL in this list.
     */
    private ArrayList<String> linkUrls;
    /**
     * The only child of this ScrollView; every item is added here, so all add indexes refer to
     * this layout.
     */
    private LinearLayout container;
    private LayoutInflater inflater;
    private TextView placeholderView;
    private LayoutTransition layoutTransition;
    private int textPadding;
    /**
     * Next tag for created items. It starts at 1 and is post-incremented, so tags run 1, 2, 3
     * across text, image and link items alike.
     */
    private int tagCounter;
    private int horizontalPadding;
    private int extraPadding;
    /**
     * Read from the XML attribute, then overwritten with 150dp in the constructor.
     */
    private int rtImageHeight;
    private int rtImageBottom;
    private String rtTextInitHint;
    private int rtTextSize;
    private int rtTextColor;
    private int rtTextLineSpace;
    /**
     * Pixel width for images: screen width minus 11dp on each side. Image targets also fall back
     * to it before their view is laid out.
     */
    int imageWidth;
    /**
     * Treated as a regex, not plain text; addText highlights its matches when it is non-empty.
     */
    private String keywords;// 关键字
    OnImageClickListener imageClickListener;
    private View.OnClickListener itemClickListener;// 图片点击事件
    /**
     * Sent to BaseWebActivity and to analytics by LinkClickListener; empty until setArticle_id is
     * called.
     */
    String articleId;

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Most of these defaults are replaced below by styled attributes and dp conversions.
        textPadding = 10;
        tagCounter = 1;
        horizontalPadding = 0;
        extraPadding = 0;
        rtImageHeight = 0;
        rtImageBottom = 10;
        rtTextInitHint = "没有内容";
        rtTextSize = 16;
        rtTextColor = Color.parseColor("#757575");
        rtTextLineSpace = 8;
        articleId = "";
        // The indexes are positions within the R.styleable.RichTextView array, so they must stay
        // in step with it if its attributes change.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RichTextView);
        rtImageHeight = typedArray.getInteger(1, 0);
        rtImageBottom = typedArray.getInteger(0, 10);
        rtTextSize = typedArray.getDimensionPixelSize(5, 16);
        rtTextLineSpace = typedArray.getDimensionPixelSize(4, 8);
        rtTextColor = typedArray.getColor(2, Color.parseColor("#757575"));
        // getString returns null when the attribute is absent, which replaces the default hint.
        rtTextInitHint = typedArray.getString(3);
        typedArray.recycle();
        imageWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 11) * 2;
        rtImageHeight = dpToPx(getContext(), 150);//初始化高度
        int bottomPadding = dpToPx(getContext(), 35);
        textPadding = dpToPx(getContext(), 10);//初始化布局编辑框上下边距
        horizontalPadding = textPadding;
        imageUrls = new ArrayList<>();
        linkUrls = new ArrayList<>();
        inflater = LayoutInflater.from(context);//LayoutInflater的作用是将xml定义的一个布局找出来变成相应的view组件
        //容器view
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams containerLp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Leaves 35dp of empty space after the last item.
        container.setPadding(0, 0, 0, bottomPadding);

        addView(container, containerLp);//直接调用Scrollview的addView方法，等同于this.addView();

        // One shared listener serves every image item.
        itemClickListener = new ViewImageClickListener(this);
        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    }
    /**
     * Rounds to the nearest pixel: 10dp at density 2.75 is 27.5 + 0.5 = 28.
     */
    private int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inflates an image item, tags it, hides its close button, and routes taps on the image to
     * itemClickListener.
     */
    private RelativeLayout createImageItem(){
        RelativeLayout mRelativeLayout = (RelativeLayout)inflater.inflate(R.layout.edit_imageview,null);
        mRelativeLayout.setTag(tagCounter++);
        View close = mRelativeLayout.findViewById(R.id.image_close);
        close.setVisibility(View.GONE);
        ProgressImageView imageView = (ProgressImageView)mRelativeLayout.findViewById(R.id.edit_imageView);
        imageView.setOnClickListener(itemClickListener);
        return mRelativeLayout;
    }

    /**
     * Builds a 300 ms LayoutTransition that reports to ViewTransitionListener and keeps it in
     * layoutTransition.
     */
    private void initTransition(){
        layoutTransition = new LayoutTransition();//viewgroup组件动画
        layoutTransition.addTransitionListener(new ViewTransitionListener(this));//设置组件监听回调
        layoutTransition.setDuration(300);//动画时长
    }

    /**
     * Inflates a link card, tags it and hides its delete control.
     */
    public LinearLayout createWebItem(){
        LinearLayout webCard = (LinearLayout)inflater.inflate(R.layout.rich_webview,null);
        webCard.setTag(tagCounter++);
        webCard.findViewById(R.id.aiv_del_card).setVisibility(View.GONE);
        return webCard;
    }

    /**
     * The container's child count; passing it as the index to an add method appends the item at
     * the end.
     */
    public int getLastIndex(){
        return container.getChildCount();
    }

    public int getRtImageBottom() {
        return rtImageBottom;
    }

    public int getRtImageHeight() {
        return rtImageHeight;
    }

    public int getRtTextColor() {
        return rtTextColor;
    }

    public String getRtTextInitHint() {
        return rtTextInitHint;
    }

    public int getRtTextLineSpace() {
        return rtTextLineSpace;
    }

    public int getRtTextSize() {
        return rtTextSize;
    }

    public void setArticle_id(String article_id){
        this.articleId = article_id;
    }

    /**
     * Applies only to text added afterwards; existing blocks keep their spans.
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setOnRtImageClickListener(OnImageClickListener listener){
        this.imageClickListener = listener;
    }

    public void setRtImageBottom(int rtImageBottom) {
        this.rtImageBottom = rtImageBottom;
    }

    public void setRtImageHeight(int rtImageHeight) {
        this.rtImageHeight = rtImageHeight;
    }

    public void setRtTextColor(int rtTextColor) {
        this.rtTextColor = rtTextColor;
    }

    public void setRtTextInitHint(String rtTextInitHint) {
        this.rtTextInitHint = rtTextInitHint;
    }

    public void setRtTextLineSpace(int rtTextLineSpace) {
        this.rtTextLineSpace = rtTextLineSpace;
    }

    /**
     * createTextView applies the size in pixels, and only to views created after this call.
     */
    public void setRtTextSize(int rtTextSize) {
        this.rtTextSize = rtTextSize;
    }

    //组件清空数据动作
    public void clearContent(){
        container.removeAllViews();
    }

    /**
     * Receives the tapped image view and the URL stored on it.
     */
    public interface OnImageClickListener{
        public void onImageClick(View view, String path);
    }

    //创建TextView
    public TextView createTextView(String hint, int paddingTop){
        // Inflated with a null parent, so layout_ attributes on the layout's root are ignored and
        // the container supplies default params when it is added.
        TextView textView = (TextView)inflater.inflate(R.layout.rich_textview,null);
        textView.setTag(tagCounter++);
        // Top and bottom padding are the same; the sides use horizontalPadding, which is 10dp.
        textView.setPadding(horizontalPadding,paddingTop,horizontalPadding,paddingTop);
        textView.setHint(hint);//设置默认提示信息
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,rtTextSize);//设置字体大小
        // rtTextLineSpace is added as extra pixels, and the multiplier 1 keeps normal spacing.
        textView.setLineSpacing(rtTextLineSpace, 1);//设置行间距
        textView.setTextColor(rtTextColor);//设置文本颜色
        return textView;
    }

    //按宽度对图片二次采样后解码bitmap
    public Bitmap decodeSampledBitmap(String filePath, int baseSize) {
        // An empty or null path returns null without touching the file system.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        BitmapFactory.Options options = null;
        try {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;//如果设置为true则不返回bitmap，但是会返回图片的宽高到option中

            BitmapFactory.decodeFile(filePath, options);//只读取图片尺寸

            // scale = 1 + width / baseSize: a 3000px-wide file with baseSize 1000 gives 1 + 3 = 4,
            // while a file no wider than baseSize decodes at full size.
            int scale = 1;
            if (options.outWidth > baseSize) {
                scale += options.outWidth / baseSize;
            }

            options.inJustDecodeBounds = false;
            options.inSampleSize = scale;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Decodes the file a second time, now for pixels, at the chosen sample size.
        return BitmapFactory.decodeFile(filePath, options);
    }

    //高亮关键字
    public static SpannableStringBuilder highlightKeyword(String content, String keyword) {
        SpannableStringBuilder highlightBuilder = new SpannableStringBuilder(content);
        try {
            // The keyword is compiled as a regex, so characters such as . or ( act as pattern
            // syntax. An invalid pattern is caught, and the text is returned with no highlight.
            Pattern highlightPattern = Pattern.compile(keyword);
            Matcher highlightMatcher = highlightPattern.matcher(content);
            while (highlightMatcher.find()) {
                // Each match gets its own span; EXCLUSIVE_EXCLUSIVE keeps the colour from
                // spreading to text inserted at either edge.
                highlightBuilder.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#EE5C42")),
                        highlightMatcher.start(),
                        highlightMatcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return highlightBuilder;
    }

    //在指定位置添加标签
    public void addWebView(int index, String url, String hint) {
        // An empty or null url adds nothing and records nothing.
        if (TextUtils.isEmpty(url)) return;
        try {
            linkUrls.add(url);//将链接地址添加到数据源
            LinearLayout linearLayout = createWebItem();//创建web模板item
            View webView = linearLayout.findViewById(R.id.view);
            // The hint, not the url, becomes the tag that LinkClickListener opens on tap.
            webView.setTag(hint);
            WebView webItem = (WebView) linearLayout.findViewById(R.id.rich_webview);
            webView.setOnClickListener(new LinkClickListener(this, url));
            // The WebView is fixed at 136dp high and full width.
            FrameLayout.LayoutParams wpl = new FrameLayout.LayoutParams((int) FrameLayout.LayoutParams.MATCH_PARENT, dpToPx(getContext(), 136));
            webItem.setLayoutParams(wpl);
            WebSettings webSettings = webItem.getSettings();
            webSettings.setJavaScriptEnabled(true);
            //取消缓存
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webSettings.setDomStorageEnabled(true);
            // Lets parent views, including this ScrollView, keep intercepting touches, so dragging
            // over the card still scrolls the page.
            webItem.requestDisallowInterceptTouchEvent(false);
            webItem.setTag(url);
            webItem.loadUrl(url);
            // Added last, so if any step above throws, no card appears.
            container.addView(linearLayout,index);//添加到容器中
        }catch (Exception e){

        }
    }

    //在指定位置添加文字
    public void addText(int index,CharSequence text){
        try {
            // Text blocks get no hint and have textPadding above and below.
            TextView textView = createTextView("", textPadding);
            // When keywords are set, the text is turned into a String first, so any spans already
            // in it are replaced by the highlight spans.
            if (!TextUtils.isEmpty(keywords)){//判断文章是否有关键字
                textView.setText(highlightKeyword(text.toString(), keywords));
            }else {
                textView.setText(text);
            }
            container.addView(textView, index);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //从指定位置添加图片，也就是解析后生成的view
    public void addImage(int index, String url){
        if (TextUtils.isEmpty(url)) return;
        imageUrls.add(url);
        RelativeLayout imageLayout = createImageItem();
        if (imageLayout == null) {
            return;
        }
        final ProgressImageView ImageView = (ProgressImageView) imageLayout.findViewById(R.id.edit_imageView);
        // ViewImageClickListener reports the url stored here when the image is tapped.
        ImageView.setUrl(url);

        // Only urls with a query in which both words width and height appear take the sized path.
        // Otherwise the bitmap's own ratio decides the height after loading.
        if(url.contains("?") && url.contains("width") && url.contains("height")){
            int width = 0;
            int height = 0;
            try {
                //解析图片url中的长宽信息进行动态调整
                String[] urls = url.substring(url.indexOf("?") + 1).split("&");
                Map<String,Integer> param = new HashMap<>();
                for(String s : urls){
                    String[] ss = s.split("=");
                    param.put(ss[0],Integer.parseInt(ss[1]));
                }
                width = param.get("width");
                height = param.get("height");
                width = ScreenUtils.dp2px(this.getContext(), width);
                height =  ScreenUtils.dp2px(this.getContext(), height);

            }catch (Exception e){
                width = 0;
            }
            // Zero or negative sizes fall back to loading first and sizing from the decoded bitmap
            // in SizedImageTarget.
            if(width <= 0 || height <= 0){
                GlideHelper.getRequestManager(getContext()).a().e(R.drawable.ic_head_pic_placeholder)
                        .b(R.drawable.ic_head_pic_placeholder).load(url).a(q.d).b(new SizedImageTarget(this,Integer.MIN_VALUE,Integer.MIN_VALUE, ImageView)) ;
            }
            else{
                // The height computed here keeps the url's ratio at imageWidth: with imageWidth
                // 1000 and a converted 500x250, it is 100 / 50 × 250 = 500.
                GlideHelper.getRequestManager(MyApplication.getContext()).load(url)
                        .e(R.drawable.ic_head_pic_placeholder).b(R.drawable.ic_head_pic_placeholder).a(q.d).e(imageWidth, (int)((float)(imageWidth * 0.1) / (float)(width * 0.1) * height)).a(ImageView);
            }

        }else {
            GlideHelper.getRequestManager(getContext()).a().e(R.drawable.ic_head_pic_placeholder)
                    .b(R.drawable.ic_head_pic_placeholder).load(url).a(q.d).b(new ImageViewTarget(this,Integer.MIN_VALUE,Integer.MIN_VALUE, ImageView)) ;
        }
        // Added after the load has started, at the requested index; unlike addText and addWebView,
        // an index above getLastIndex() throws out of this method.
        container.addView(imageLayout,index);
    }

}
