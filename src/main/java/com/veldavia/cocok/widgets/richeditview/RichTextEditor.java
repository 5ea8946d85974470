/*
 * Builds a scrollable rich-text editor whose content is one vertical LinearLayout holding, in
 * reading order, EditText text boxes, RelativeLayout image blocks and LinearLayout web-card
 * blocks. Insert calls split the focused box at its cursor, place the new block between the halves
 * and move focus to a fresh box. Removals come from close-button clicks or a backspace at the
 * start of a box, and afterwards the text boxes left next to each other are joined.
 * focusedEditText, currentIndex and tagCounter are state shared across these paths; mergeEditTexts
 * reads the index that a remove method stored just before it. getRichTextData, buildRichEditBeans
 * and getContentText walk the children to export the content.
 */
package com.veldavia.cocok.widgets.richeditview;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.veldavia.cocok.R;
import com.veldavia.cocok.application.GlideHelper;
import com.veldavia.cocok.application.MyApplication;
import com.veldavia.cocok.bean.RichEditBean;
import com.veldavia.cocok.listener.OnViewClickListener;
import com.veldavia.cocok.utils.BitmapUtil;
import com.veldavia.cocok.utils.ScreenUtils2;
import com.veldavia.cocok.widgets.ProgressImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本编辑器
 */
@SuppressLint({"NewApi", "InflateParams"})
public class RichTextEditor extends ScrollView {

    /**
     * Marker a text line of the line-based article html may carry; it is stripped before the text
     * goes into a box (WriteEssayActivity.showRichContent).
     */
    public static final String htmlKey = "<article>";

    // Replaced in the constructor by 10dp, which also becomes the horizontal padding of every text
    // box.
    private int editTextPaddingVertical = 10;

    // Network image URLs added by insertImageUrl and dropped by removeImageView; getImageCountNum
    // reports its size.
    ArrayList<String> imageUrls;
    // Local paths of the compressed copies of images inserted from files (see ImageFileCallback).
    ArrayList<String> imagePaths = new ArrayList<>();
    // Loaded URLs of inserted web cards. These are the same strings tagged on each card's WebView,
    // so removeCardView can remove them by value.
    private ArrayList<String> htmlUrls;
    // Image views keyed by the container index at which they were inserted; the keys are not
    // updated when later inserts or removals shift the children.
    private HashMap<Integer, ProgressImageView>  imageViews;
    private LayoutInflater inflate;


    //图标配置
    private int rtImageHeight = 500;
    // Read from the rtImageBottom attribute and otherwise reached only through its accessors.
    private int rtImageBottom = 10;

    // The constructor overwrites this with the rtTextInitHint attribute, which is null when that
    // attribute is absent; it becomes the hint of the first box.
    private String rtTextInitHint = "请输入内容";
    // Size in pixels, applied with COMPLEX_UNIT_PX in createEditText.
    private int rtTextSize = 16;
    private int rtTextColor = Color.parseColor("#757575");
    // Extra line spacing in pixels, added with a multiplier of 1.
    private int rtTextLineSpace = 8;
    // Regex pattern that insertEditText highlights in the boxes it creates from then on.
    private String keywords;
    // Source of view tags. Each created box, image block or card takes the next value, so tags are
    // unique. Close buttons copy their block's tag so a click can be matched to its block.
    private int tagCounter = 1;


    // Only later insertEditText calls see the new value; existing boxes keep their colouring.
    public void setKeywords(String keywords){
        this.keywords = keywords;

    }


    /**
     * @see RichTextEditor#getContentText()
     */
    private LinearLayout container;

    // Animates child adds and removals. Programmatic inserts and merges detach it around their
    // change and reattach it afterwards, and the remove methods do nothing while it is running.
    private LayoutTransition layoutTransition;
    //删除一行的TAG，使用一个值，通过每次删除后更改每一个被选中的值，保存这一次的选择
    private int currentIndex= 0;
    // Receives the path of an image block being removed.
    private OnDeleteListener imageDeleteListener;
    // Receives the loaded URL of a card being removed.
    private OnDeleteListener cardDeleteListener;

    // One instance of each listener is created in the constructor and shared across all boxes and
    // blocks that use it; each is given this editor so it can call back into it.
    private View.OnKeyListener keyListener;
    private View.OnClickListener clickListener;
    private View.OnFocusChangeListener focusListener;

    // Compresses inserted image files into the cache directory (see insertImage).
    private BitmapUtil bitmapUtil;
    // Screen width minus 11dp on each side; insertImageUrl scales images with query sizes to this
    // width.
    private int contentWidth = 0;


    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // Reads the styled attributes, builds the container with its transition and bottom padding,
    // and creates the shared listeners. It then adds the first text box, which starts as the
    // focused box so that the insert calls have a target.
    public RichTextEditor(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RichTextEditor);
        rtImageHeight = array.getInteger(R.styleable.RichTextEditor_rtImageHeight, 500);
        rtImageBottom = array.getInteger(R.styleable.RichTextEditor_rtImageBottom, 10);
        // getDimensionPixelSize returns pixels, and the fallback 16 is also taken as pixels, not
        // sp.
        rtTextSize = array.getDimensionPixelSize(R.styleable.RichTextEditor_rtTextSize, 16);
        rtTextLineSpace = array.getDimensionPixelSize(R.styleable.RichTextEditor_rtTextLineSpace, 8);
        rtTextColor = array.getColor(R.styleable.RichTextEditor_rtTextColor, Color.parseColor("#757575"));
        rtTextInitHint = array.getString(R.styleable.RichTextEditor_rtTextInitHint);
        // All attribute reads come before this, since the TypedArray must not be used once
        // recycled.
        array.recycle();
        // Overrides the attribute value read above with 150dp, for example 450px at density 3;
        // after construction only setRtImageHeight changes it.
        rtImageHeight = dpToPx(getContext(), 150);
        editTextPaddingVertical = dpToPx(getContext(), 10);
        // The initializer of editTextPaddingHorizontal runs before this constructor body even
        // though the field is declared further down, so the value set here stands.
        editTextPaddingHorizontal = editTextPaddingVertical;
        imageUrls = new ArrayList<>();
        htmlUrls = new ArrayList<>();
        imageViews = new HashMap<>();
        inflate = LayoutInflater.from(context);
        bitmapUtil = new BitmapUtil(context);
        // Example: with a screen width of 1080px and 33px returned for 11dp, contentWidth is 1080
        // - 66 = 1014.
        contentWidth = ScreenUtils2.getScreenWidth(context) - ScreenUtils2.dpToPx(context, 11) * 2;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        initLayoutTransition();
        int paddingH = dpToPx(getContext(),35);
        LayoutParams rootParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        //底部留白占位
        container.setPadding(0,0,0,paddingH);
        addView(container, rootParams);
        keyListener = new BackspaceKeyListener(this);
        clickListener = new EditorClickListener(this);
        focusListener = new CurrentFocusListener(this);
        LinearLayout.LayoutParams firstEditParam = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        EditText firstEditText = createEditText(rtTextInitHint, editTextPaddingVertical);
        // Replaces the focusListener that createEditText set, so only this first box reports to
        // ExternalFocusListener.
        firstEditText.setOnFocusChangeListener(new ExternalFocusListener(this));
        firstEditText.setHintTextColor(Color.parseColor("#CACACE"));
        container.addView(firstEditText, firstEditParam);
        // With the first box focused from the start, insertBitmap and insertCard have a box to
        // split even before the user taps one.
        focusedEditText = firstEditText;
    }

    private int editTextPaddingHorizontal = 0;
    // Rounds to the nearest pixel. For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0,
    // which becomes 28.
    private int dpToPx(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    /**
     * 删除后合并前后相邻的两个文本框
     */
    final void mergeEditTexts(){
        // Relies on currentIndex being the index the removed view had, as set just before by
        // removeImageView or removeCardView. After that removal, the neighbours from above and
        // below sit at currentIndex - 1 and currentIndex. Only two text boxes are joined; if
        // either side is a block, or is missing (getChildAt returns null out of range, as at
        // currentIndex 0), nothing changes.
        try {
            View delBeforeView = container.getChildAt(currentIndex - 1);
            View delAfterView = container.getChildAt(currentIndex);
            if (null != delBeforeView && null != delAfterView) {
                if (delBeforeView instanceof EditText && delAfterView instanceof EditText) {
                    //删除EditText
                    Log.d("LeiTest","合并EditText");
                    EditText editText = (EditText) delBeforeView;
                    EditText delEdit = (EditText) delAfterView;
                    String s1 = ((EditText) delBeforeView).getText().toString();
                    String s2 = ((EditText) delAfterView).getText().toString();
                    String editTextStr;
                    // The lower box's text goes on a new line, and an empty lower box adds
                    // nothing. Example: "ab" over "cd" becomes "ab\ncd", with the cursor after
                    // "ab".
                    if (s2.length() > 0) {
                        editTextStr = s1 + "\n" + s2;
                    } else {
                        editTextStr = s1;
                    }
                    // With the transition detached, the removal and the text change take effect
                    // without animation; the transition is reattached afterwards.
                    container.setLayoutTransition(null);
                    container.removeView(delEdit);
                    editText.setText(editTextStr);
                    editText.requestFocus();
                    // Puts the cursor at the end of the upper text, which is the point where the
                    // two texts were joined.
                    editText.setSelection(s1.length(), s1.length());
                    container.setLayoutTransition(layoutTransition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The listener is given this editor, and the 300ms duration applies to every animation type of
    // this transition.
    private void initLayoutTransition() {
        layoutTransition = new LayoutTransition();
        container.setLayoutTransition(layoutTransition);
        layoutTransition.addTransitionListener(new EditorTransitionListener(this));

        layoutTransition.setDuration(300);
    }



    /**
     * 生成分享卡片布局
     */
    public LinearLayout createCardLayout() {
        // Inflated without a parent, so the layout root's own params are not applied; addView
        // supplies the params when the card is added.
        LinearLayout cardLayout = (LinearLayout) inflate.inflate(R.layout.rich_webview, null);
        cardLayout.setTag(tagCounter ++);
        View closeView = cardLayout.findViewById(R.id.aiv_del_card);
        // The delete button carries the card's tag, so a handler reading the button's tag gets the
        // card's tag.
        closeView.setTag(cardLayout.getTag());
        closeView.setOnClickListener(clickListener);
        cardLayout.setOnClickListener(clickListener);
        return cardLayout;
    }

    /**
     * 隐藏小键盘
     */
    public void hideKeyboard() {
        // Uses focusedEditText's window token to hide the keyboard. It does nothing when there is
        // no input service or no focused box.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && focusedEditText != null) {
            imm.hideSoftInputFromWindow(focusedEditText.getWindowToken(), 0);
        }
    }

    /**
     * 获取所有子ImageView
     */
    public List<ProgressImageView> getChildImageView() {
        // Returns, in container order, the image blocks whose view has a non-empty local path. An
        // exception ends the walk and returns what was gathered so far.
        List<ProgressImageView> resultImageViews = new ArrayList<>();
        try {
            int childCount = container.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childView = container.getChildAt(index);
                if (childView instanceof RelativeLayout) {
                    ProgressImageView imageView = childView.findViewById(R.id.edit_imageView);
                    if (!TextUtils.isEmpty(imageView.getLocationPath())) {
                        resultImageViews.add(imageView);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return resultImageViews;
    }

    /**
     * 提供外部调用获取已插入的网络图片数量
     */
    public int getImageCountNum(){
        // Counts the URLs inserted through insertImageUrl and not yet removed; images inserted
        // from files are not in this list.
        if(imageUrls != null){
            return imageUrls.size();
        }
        return 0;
    }

    /**
     * 提供外部调用获取Index
     */
    public int getLastIndex(){
        // Equals the child count, so passing it as an insert index appends at the end.
        return container.getChildCount();
    }
    /**
     * 对外提供的接口, 生成编辑数据
     */
    public List<RichEditBean> getRichTextData() {
        // Produces the export form. Empty text boxes are skipped, an image block becomes "image="
        // followed by its URL, and a card becomes "card=" followed by the loaded URL, a space and
        // the link URL. Example: children "hi", "", an image with URL U and a card loading A and
        // linking B give three items: "hi", "image=U" and "card=A B".
        List<RichEditBean> list = new ArrayList<>();
        try {
            int childCount = container.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = container.getChildAt(i);
                RichEditBean item = new RichEditBean();
                if (childView instanceof EditText) {
                    item.text = ((EditText)childView).getText().toString();
                    if(TextUtils.isEmpty(item.text)){
                        //去除空行
                        continue;
                    }
                } else if (childView instanceof RelativeLayout) {
                    ProgressImageView pivLoc = childView.findViewById(R.id.edit_imageView);
                    String url = pivLoc.getUrl();
                    // An image whose URL was never set gives "image=null", because string
                    // concatenation prints null that way.
                    item.imageUrl = "image=" + url;
                }else if (childView instanceof LinearLayout) {
                    WebView webView = childView.findViewById(R.id.rich_webview);
                    View view = childView.findViewById(R.id.view);
                    // The inner view's tag holds the link URL and the WebView's tag holds the
                    // loaded URL; insertWebCard sets both.
                    String linkUrl = (String) view.getTag();
                    String webUrl = (String) webView.getTag();
                    item.htmlUrl = "card=" + webUrl + " " + linkUrl;
                }
                list.add(item);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 构造各子View对应的数据
     */
    private List<RichEditBean> buildRichEditBeans() {
        // Unlike getRichTextData, keeps one item per child, empty boxes included, so list
        // positions match container indexes; the remove methods rely on this to look up the
        // removed view by its index. Images give their local path and cards their loaded URL.
        List<RichEditBean> list = new ArrayList<>();
        try {
            int childCount = container.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = container.getChildAt(i);
                RichEditBean item = new RichEditBean();
                if (childView instanceof EditText) {
                    item.text = ((EditText)childView).getText().toString();
                } else if (childView instanceof RelativeLayout) {
                    ProgressImageView pivLoc = childView.findViewById(R.id.edit_imageView);
                    String url = pivLoc.getLocationPath();
                    item.imageUrl = url;
                }else if (childView instanceof LinearLayout) {
                    WebView webView = childView.findViewById(R.id.rich_webview);
                    childView.findViewById(R.id.view);
                    item.htmlUrl = (String) webView.getTag();
                }
                list.add(item);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 生成图片View
     */
    private RelativeLayout createImageLayout() {
        // Each image block gets a fresh tag that its close button shares. Both the close button
        // and the image send clicks to the shared clickListener.
        RelativeLayout imageLayout = (RelativeLayout) inflate.inflate(R.layout.edit_imageview, null);
        imageLayout.setTag(tagCounter ++);
        final View closeView = imageLayout.findViewById(R.id.image_close);
        closeView.setTag(imageLayout.getTag());
        closeView.setOnClickListener(clickListener);
        ProgressImageView oiv = imageLayout.findViewById(R.id.edit_imageView);
        oiv.setOnClickListener(clickListener);
        return imageLayout;
    }

    /**
     * 生成文本输入框
     */
    public EditText createEditText(String hint, int paddingTop) {
        // Every box gets the shared backspace key listener and a unique tag. The horizontal
        // padding goes on both sides and paddingTop goes above and below.
        EditText editText = (EditText) inflate.inflate(R.layout.rich_edittext, null);
        editText.setOnKeyListener(keyListener);
        editText.setTag(tagCounter ++);
        editText.setPadding(editTextPaddingHorizontal,paddingTop,editTextPaddingHorizontal,paddingTop);
        editText.setHint(hint);
        //设置各项属性
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rtTextSize);
        editText.setTextColor(rtTextColor);
        editText.setLineSpacing(rtTextLineSpace, 1);
        editText.setOnFocusChangeListener(focusListener);
        return editText;
    }

    /**
     * 按目标宽度采样解码本地图片
     */
    public Bitmap decodeSampledBitmap(String filePath,int destWidth) {
        // Decodes twice. A bounds-only pass reads the width, then a real pass decodes with
        // inSampleSize = 1 + srcWidth / destWidth when the source is wider than destWidth.
        // Example: 3000px into 1000 gives 4, 1200 into 1000 gives 2, and 800 into 1000 keeps 1.
        // BitmapFactory rounds the sample size down to a power of two, so a value of 3 acts as 2.
        if(TextUtils.isEmpty(filePath)){
            return null;
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        try {
            // 只取尺寸，不分配内存
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, opt);
            // 计算合理的采样率
            int inSampleSize = 1;
            int srcWidth = opt.outWidth;
            if (srcWidth > destWidth) {
                inSampleSize += srcWidth / destWidth;
            }
            opt.inJustDecodeBounds = false;
            opt.inSampleSize = inSampleSize;
        }catch (Exception e){
            // If destWidth is 0 the division throws, inJustDecodeBounds stays set, and the final
            // decode returns null instead of a bitmap.
            e.printStackTrace();
        }
        return BitmapFactory.decodeFile(filePath, opt);
    }

    /**
     * 根据View(主要是EditText)的从属关系来插入图片
     *
     * @param bitmap 要插入的bitmap
     */
    public void insertBitmap(Bitmap bitmap, String imagePath) {
        if(TextUtils.isEmpty(imagePath)){
            return;
        }
        try {
            // Splits the focused box at its cursor. Both halves are trimmed, so whitespace at the
            // cut is dropped, and a cursor placed after nothing but spaces counts as the start.
            // The four cases give: empty box → [box, image, new empty box]; cursor at start →
            // [image, new empty box, box]; cursor at end → [box, image, new empty box]; cursor in
            // the middle → [head, image, new empty box, tail].
            String etFoucsText = focusedEditText.getText().toString();
            int cursorIndex = focusedEditText.getSelectionStart();
            String editText1 = etFoucsText.substring(0, cursorIndex).trim();
            String editText2 = etFoucsText.substring(cursorIndex).trim();
            int lastEditIndex = container.indexOfChild(focusedEditText);
            if (etFoucsText.length() == 0) {
                /**
                 * 这种情况多数是首次添加或者在中间添加
                 * 因此无需考虑结尾添加的情况
                 */
                insertEditText(lastEditIndex + 1, "");
                // The image goes in at the same index as the empty box inserted just before it,
                // which pushes that box below the image.
                insertImage(lastEditIndex + 1, bitmap, imagePath);
            } else if (editText1.length() == 0) {
                /**
                 * 这种情况是光标位于一段文本的开始位置
                 * 这时候以在EditText上面插入图片
                 */
                insertImage(lastEditIndex, bitmap, imagePath);
                // Each insertEditText call moves focus to the box it creates, so this new empty
                // box ends up focused.
                insertEditText(lastEditIndex + 1, "");
            } else if(editText2.length() == 0){
                /*******************
                 * 这种情况是在一段文本的末尾位置，这时候考察接下来的布局情况
                 */
                insertEditText(lastEditIndex + 1, "");
                insertImage(lastEditIndex + 1, bitmap, imagePath);
            } else {
                /*******************
                 * 这种情况是在一段文字的中间插入图片
                 * 那么这段文字需要折断
                 */
                focusedEditText.setText(editText1);
                int focusEditIndex = lastEditIndex + 1;
                insertEditText(focusEditIndex, editText2);
                insertEditText(focusEditIndex, "");
                insertImage(focusEditIndex, bitmap, imagePath);
            }
            //隐藏软键盘
            hideKeyboard();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Checks the URL, not the local path, so an image block counts only once a URL is set on it;
    // the loop stops at the first such block.
    public boolean hasImages() {
        boolean hasImage = false;
        try {
            int childCount = container.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = container.getChildAt(i);
                if (childView instanceof RelativeLayout) {
                    ProgressImageView imageView = childView.findViewById(R.id.edit_imageView);
                    String locationPath = imageView.getUrl();
                    if (!TextUtils.isEmpty(locationPath)) {
                        //有一个绑定了图片就是有效的图片，网络图片
                        hasImage = true;
                        break;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return hasImage;
    }

    /**
     * 对关键字高亮处理
     */
    public static SpannableStringBuilder highlightKeywords(String content,String key){
        // The key is compiled as a regular expression, not a literal, and every match gets an
        // orange-red span. An invalid pattern is caught and the text comes back uncoloured.
        // Example: key "ab" in "abxab" colours positions 0–2 and 3–5.
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        try {
            String pattern = key;
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(content);
            while (m.find()) {
                style.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#EE5C42")),
                        m.start(),
                        m.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return style;
    }

    /**
     * 在特定位置插入EditText
     *
     * @param index   位置
     */
    public void insertEditText(int index, CharSequence text) {
        // When keywords are set, the text is stored as a highlighted SpannableStringBuilder; with
        // no keywords and empty text, the box stays empty.
        try {
            EditText editText2 = createEditText("", editTextPaddingVertical);
            if (!TextUtils.isEmpty(keywords)) {
                editText2.setText(highlightKeywords(text.toString(),keywords));
            }else if (!TextUtils.isEmpty(text)){
                editText2.setText(text);
            }
            editText2.setOnFocusChangeListener(focusListener);
            // Adding with the transition detached makes the box appear at once. The new box
            // becomes focusedEditText and gets the cursor at the end of its text.
            container.setLayoutTransition(null);
            container.addView(editText2, index);
            container.setLayoutTransition(layoutTransition);
            focusedEditText = editText2;
            //新的EditText获得焦点
            focusedEditText.requestFocus();
            focusedEditText.setSelection(text.length(), text.length());
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    // imagePath is the URL the card's WebView loads and the value recorded in htmlUrls; webUrl is
    // the link, stored on the inner view's tag. Unlike insertEditText, this adds the card with the
    // transition attached and leaves focus where it was.
    public void insertWebCard(int index, String imagePath,String webUrl) {
        if(TextUtils.isEmpty(imagePath)){
            return;
        }
        try {
            //添加到成员变量中
            htmlUrls.add(imagePath);
            //定义容器，加载分享链接内容
            LinearLayout cardLayout = createCardLayout();
            View view = cardLayout.findViewById(R.id.view);
            view.setTag(webUrl);
            WebView webView = cardLayout.findViewById(R.id.rich_webview);
            // The height is fixed at 136dp and the width follows the parent.
            webView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) dpToPx(getContext(), 136)));
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);			//支持JS
            //noinspection deprecation
            settings.setCacheMode(		//设置缓存模式
                    WebSettings.LOAD_NO_CACHE );
            // Mixed-content mode exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            //支持 DomStorage
            settings.setDomStorageEnabled(true);
            webView.requestDisallowInterceptTouchEvent(false);

            // The tag carries the loaded URL back to getRichTextData, buildRichEditBeans and
            // removeCardView.
            webView.setTag(imagePath);
            webView.loadUrl(imagePath);
            container.addView(cardLayout, index);
        }catch (Exception e){
            // 卡片加载失败时忽略
        }

    }
    /**
     * 在特定位置插入ImageView
     */
    void insertImage(int index, Bitmap bitmap, String imagePath) {
        if(TextUtils.isEmpty(imagePath)){
            return;
        }
        try {
            RelativeLayout imageLayout = createImageLayout();
            ProgressImageView imageView = imageLayout.findViewById(R.id.edit_imageView);
            // The key is the insert index at this moment; see imageViews.
            imageViews.put(index,imageView);
            //对imageview进行tag
            imageView.setIndex(index);
            //将大图压缩成缩略图
            File originalFile = new File(imagePath);
            // The timestamp prefix keeps copies of the same file distinct. Example: "a.jpg"
            // inserted at millisecond 1000 becomes "cocok_1000_a.jpg" in the tempImage folder of
            // the cache directory.
            String fileName = "cocok_" + System.currentTimeMillis() + "_" + originalFile.getName();
            File targetFileDir = new File(MyApplication.getCacheDirectory(),"tempImage");
            if(!targetFileDir.exists()){
                targetFileDir.mkdirs();
            }
            File targetFile = new File(targetFileDir,fileName);
            // Compression runs with the limits shown and reports to ImageFileCallback, which is
            // given the image view; the block is added to the container right after this call
            // returns.
            bitmapUtil.compressFileIfNeeded(originalFile, 102400L, 10, targetFile ,false,new ImageFileCallback(this, imageView));
            container.addView(imageLayout, index);
        }catch (Exception e){
            e.printStackTrace();
        }

    }



    /**
     * 当前获得焦点的输入框
     */
    EditText focusedEditText;
    OnImageClickListener imageClickListener;

    // Adds an image block for a network URL. If the query carries width and height, the image is
    // loaded at contentWidth with a proportional height. If the query is present but cannot be
    // parsed, the load goes to EditorImageSizeTarget; if there is no such query, it goes to
    // EditorImageFitTarget.
    public void insertImageUrl(int index, String imagePath) {
        if(TextUtils.isEmpty(imagePath)){
            return;
        }
        try {
            //添加到成员变量中
            imageUrls.add(imagePath);
            RelativeLayout imageLayout = createImageLayout();
            ProgressImageView imageView = imageLayout.findViewById(R.id.edit_imageView);
            imageViews.put(index,imageView);
            //对imageview进行tag
            imageView.setIndex(index);
            imageView.setUrl(imagePath);
            if (imagePath.contains("?")&&imagePath.contains("width")&&imagePath.contains("height")) {
                //形如"...?width=225&height=225"便于直接拿出目标尺寸
                int targetSpaceW = 0;
                int targetSpaceH = 0;
                try {
                    // Splits a query such as "width=225&height=300" into key/value pairs. A pair
                    // without "=", a non-integer value, or a missing width or height throws and is
                    // caught below.
                    String args = imagePath.substring(imagePath.indexOf("?") + 1);
                    String[] argAarray = args.split("&");
                    Map<String,Integer> map = new HashMap<>();
                    for (String arg:argAarray){
                        String[] kv = arg.split("=");
                        map.put(kv[0],Integer.valueOf(kv[1]));
                    }
                    int width = map.get("width");
                    int height = map.get("height");
                    imageView.setMyWidth(width);
                    imageView.setMyHeight(height);
                    targetSpaceW = ScreenUtils2.dpToPx(getContext(),width);
                    targetSpaceH = ScreenUtils2.dpToPx(getContext(),height);
                }catch (Exception e){
                    // A zero width sends the load to the EditorImageSizeTarget branch below.
                    targetSpaceW = 0;
                }
                if (targetSpaceW <= 0 || targetSpaceH <= 0){
                    GlideHelper.getRequestManager(MyApplication.getContext()).a().load(imagePath).b(new EditorImageSizeTarget(this,imageView));
                }else {
                    // The two 0.100 factors cancel, so fixHeight = targetSpaceH * contentWidth /
                    // targetSpaceW. Example: if dpToPx gives 675 for the width and 900 for the
                    // height, then with contentWidth 1014, fixHeight = 900 * 1014 / 675 = 1352.
                    float dd = (float) (contentWidth * 0.100);
                    float h = (float) (targetSpaceW * 0.100);
                    float fixHeight = (targetSpaceH * (dd / h));
                    GlideHelper.getRequestManager(MyApplication.getContext()).load(imagePath).e(contentWidth,(int)fixHeight).a(imageView);
                }
            }else {
                GlideHelper.getRequestManager(MyApplication.getContext()).a().load(imagePath).b(new EditorImageFitTarget(this,imageView));
            }
            // The block is added after its load has been requested; imageUrls already holds the
            // URL, even when a step before this throws.
            container.addView(imageLayout, index);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 按目标宽度解码本地图片并插入到焦点处
     */
    public void insertImageFile(String imagePath, int destWidth) {
        // Decodes with decodeSampledBitmap and hands the result, which may be null, to
        // insertBitmap to place it at the cursor.
        if(TextUtils.isEmpty(imagePath)){
            return;
        }
        insertBitmap(decodeSampledBitmap(imagePath, destWidth), imagePath);
    }

    // Removes every child, the first box included, and leaves focusedEditText, the URL lists and
    // imageViews as they were.
    public void clear() {
        container.removeAllViews();
    }

    // Callback for image clicks, given the clicked view and an image path.
    public interface OnImageClickListener {
        void onImageClick(View view, String imagePath);
    }

    // Shared by image and card removal; receives the removed block's path or URL.
    public interface OnDeleteListener {
        void onDelete(String imagePath);
    }

    // Callback for focus on the first text box.
    public interface OnEditFocusListener {
        void onFocus(View view);
    }

    // Told when the first text box gains focus (see ExternalFocusListener).
    OnEditFocusListener editFocusListener;

    public void setOnRtImageDeleteListener(OnDeleteListener onImageDeleteListener) {
        this.imageDeleteListener = onImageDeleteListener;
    }

    public void setOnRtCardViewDeleteLinstenner(OnDeleteListener cardDeleteListener){
        this.cardDeleteListener = cardDeleteListener;
    }

    public int getRtImageHeight() {
        return rtImageHeight;
    }

    public void setRtImageHeight(int rtImageHeight) {
        this.rtImageHeight = rtImageHeight;
    }

    public int getRtImageBottom() {
        return rtImageBottom;
    }

    public void setRtImageBottom(int rtImageBottom) {
        this.rtImageBottom = rtImageBottom;
    }

    public String getRtTextInitHint() {
        return rtTextInitHint;
    }

    public void setRtTextInitHint(String rtTextInitHint) {
        this.rtTextInitHint = rtTextInitHint;
    }

    public int getRtTextSize() {
        return rtTextSize;
    }

    // Values set through these style setters apply only to boxes created afterwards, because
    // createEditText reads them at creation time.
    public void setRtTextSize(int rtTextSize) {
        this.rtTextSize = rtTextSize;
    }

    public int getRtTextColor() {
        return rtTextColor;
    }

    public void setRtTextColor(int rtTextColor) {
        this.rtTextColor = rtTextColor;
    }

    public int getRtTextLineSpace() {
        return rtTextLineSpace;
    }

    public void setRtTextLineSpace(int rtTextLineSpace) {
        this.rtTextLineSpace = rtTextLineSpace;
    }


    OnViewClickListener onClickCallback;

    public void setOnClickCallback(OnViewClickListener onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    public void setOnRtImageClickListener(OnImageClickListener onImageClickListener) {
        this.imageClickListener = onImageClickListener;
    }

    private void onImageViewChanged(ProgressImageView imageView) {
    }



    /**
     * 插入卡片布局
     */
    public void insertCard(String htmlUrl,String linkUrl) {
        if(TextUtils.isEmpty(htmlUrl)){
            return;
        }
        try {
            // Uses the same split as insertBitmap, but the cursor-at-start case differs. There the
            // card goes in at k+1 and the empty box inserted at k+1 pushes it down, giving [box,
            // new empty box, card]. The other cases give: empty box → [box, card, new empty box];
            // cursor at end → the same; cursor in the middle → [head, card, new empty box, tail].
            String etFoucsText = focusedEditText.getText().toString();
            int cursorIndex = focusedEditText.getSelectionStart();
            String editText1 = etFoucsText.substring(0, cursorIndex).trim();
            String editText2 = etFoucsText.substring(cursorIndex).trim();
            int lastEditIndex = container.indexOfChild(focusedEditText);
            if (etFoucsText.length() == 0) {
                /**
                 * 这种情况多数是首次添加或者在中间添加
                 * 因此无需考虑结尾添加的情况
                 */
                insertEditText(lastEditIndex + 1, "");
                insertWebCard(lastEditIndex + 1, htmlUrl,linkUrl);
            } else if (editText1.length() == 0) {
                /**
                 * 这种情况是光标位于一段文本的开始位置
                 */
                insertWebCard(lastEditIndex + 1, htmlUrl,linkUrl);
                insertEditText(lastEditIndex + 1, "");
            } else if(editText2.length() == 0){
                /*******************
                 * 这种情况是在一段文本的末尾位置，这时候考察接下来的布局情况
                 */
                insertEditText(lastEditIndex + 1, "");
                insertWebCard(lastEditIndex + 1, htmlUrl,linkUrl);
            } else {
                /*******************
                 * 这种情况是在一段文字的中间插入卡片
                 * 那么这段文字需要折断
                 */
                focusedEditText.setText(editText1);
                int focusEditIndex = lastEditIndex + 1;
                insertEditText(focusEditIndex, editText2);
                insertEditText(focusEditIndex, "");
                insertWebCard(focusEditIndex, htmlUrl,linkUrl);
            }
            //隐藏软键盘
            hideKeyboard();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 处理卡分享卡片删除事件
     *
     * @param delView 光标所在的卡分享卡片View
     */
    void removeCardView(View delView) {
        // Does nothing while the transition runs. It stores the card's index in currentIndex and
        // finds the card's loaded URL through buildRichEditBeans at that index. The URL goes to
        // cardDeleteListener and is removed from htmlUrls; then the card is removed and
        // mergeEditTexts joins the boxes that were above and below it. A view that is not in the
        // container gives index -1, so the lookup throws, the exception is caught, and nothing is
        // removed.
        try {
            if (!layoutTransition.isRunning()) {
                currentIndex = container.indexOfChild(delView);
                List<RichEditBean> list = buildRichEditBeans();
                RichEditBean richTextItem = list.get(currentIndex);
                if(richTextItem != null){
                    String url = richTextItem.htmlUrl;
                    if(url != null){
                        if(cardDeleteListener != null){
                            cardDeleteListener.onDelete(url);
                        }
                        htmlUrls.remove(url);
                    }
                }
                container.removeView(delView);
                try {
                    mergeEditTexts();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 删除图片ImageView
     */
    final void removeImageView(View delView) {
        // Follows the same flow as removeCardView. The reported path is the local path when one is
        // set, otherwise the network URL. imageUrls loses the network URL, and imageViews loses
        // the entry keyed by the block's current index.
        try {
            if (!layoutTransition.isRunning()) {
                currentIndex = container.indexOfChild(delView);
                List<RichEditBean> list = buildRichEditBeans();
                RichEditBean richTextItem = list.get(currentIndex);
                if(richTextItem != null){
                    String imgPath = richTextItem.imageUrl;
                    ProgressImageView delImageView = delView.findViewById(R.id.edit_imageView);
                    String netUrl = delImageView != null ? delImageView.getUrl() : null;
                    if(TextUtils.isEmpty(imgPath)){
                        imgPath = netUrl;
                    }
                    if(imgPath != null){
                        if(imageDeleteListener != null){
                            imageDeleteListener.onDelete(imgPath);
                        }
                        imageUrls.remove(netUrl);
                        imageViews.remove(currentIndex);
                    }
                }
                container.removeView(delView);
                try {
                    mergeEditTexts();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 处理软键盘backSpace回退事件
     *
     * @param editTxt 光标所在的文本输入框
     */
    void handleBackspace(EditText editTxt) {
        // Acts only when the cursor is at position 0, and then on the child above. An image block
        // above goes through removeImageView, a CardView through removeCardView, and a text box is
        // joined to this one without a separator. Example: "ab" above and "cd" here give "abcd"
        // with the cursor at 2, and the upper box becomes focusedEditText. In the first box
        // getChildAt(-1) is null, so nothing happens.
        try {
            int selectionStart = editTxt.getSelectionStart();
            if (selectionStart == 0) {
                int editIndex = container.indexOfChild(editTxt);
                View preView = container.getChildAt(editIndex - 1);
                if (null != preView) {
                    if (preView instanceof RelativeLayout) {
                        //光标EditText的上一个view对应的是ImageView
                        removeImageView(preView);
                    } else if (preView instanceof CardView) {
                        //光标EditText的上一个view对应的是CardView
                        removeCardView(preView);
                    } else if (preView instanceof EditText) {
                        //光标EditText的上一个view对应的还是文本框EditText
                        String str1 = editTxt.getText().toString();
                        EditText preEdit = (EditText) preView;
                        String str2 = preEdit.getText().toString();

                        //合并文本EditView
                        container.setLayoutTransition(null);
                        // The lower box is removed without animation, and the transition is
                        // reattached before the joined text is set.
                        container.removeView(editTxt);
                        container.setLayoutTransition(layoutTransition);

                        preEdit.setText(str2 + str1);
                        preEdit.requestFocus();
                        preEdit.setSelection(str2.length(), str2.length());
                        focusedEditText = preEdit;
                    }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 对外的一个接口，返回所有文本框拼接后的文本
     */
    public String getContentText(){
        // Joins the text of every non-empty box with no separator and trims the result; images and
        // cards add nothing. Example: boxes " a", "" and "b " give " ab ", which trims to "ab".
        StringBuilder textBuilder = new StringBuilder();
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = container.getChildAt(i);
            if (childView instanceof EditText) {
                String text = ((EditText) childView).getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    textBuilder.append(text);
                }
            }
        }
        String txt = textBuilder.toString().trim();
        if (!TextUtils.isEmpty(txt)) {
            txt.replaceAll(" ","").trim();
        }
        return txt;
    }
}
