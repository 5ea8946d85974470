/* Stand-in for indexablerv (me.yokeyword.indexablerv, IndexableRecyclerView), not served by Maven Central:
 * IndexableLayout, a RecyclerView list of the adapter's items grouped under index letters (a
 * title row per group), with a letter bar at the right edge that jumps to a group and an
 * overlay showing the touched letter. The index letter is the first letter of
 * getFieldIndexBy() with accents removed; text that does not start with a Latin letter goes
 * under "#" (no Chinese-to-pinyin conversion). c() = setOverlayStyle_Center(). */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class IndexableLayout extends FrameLayout {

    public static final int MODE_FAST = 0;
    public static final int MODE_ALL_LETTERS = 1;
    public static final int MODE_NONE = 2;

    static final int TYPE_TITLE = Integer.MAX_VALUE - 1;
    static final int TYPE_CONTENT = Integer.MAX_VALUE - 2;
    static final String OTHER = "#";

    /**
     * Unlike indexablerv, this stub pins no sticky group title at the top of the list, so each
     * title row scrolls away with its group.
     */
    private final RecyclerView recyclerView;
    private final IndexBar indexBar;
    private TextView overlay;
    private IndexableAdapter<? extends IndexableEntity> adapter;
    private final List<f_2<?>> headerAdapters = new ArrayList<f_2<?>>();
    private int compareMode = MODE_FAST;
    private final RowsAdapter rows = new RowsAdapter();

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setVerticalScrollBarEnabled(false);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexBar = new IndexBar(context);
        int barWidth = Math.round(24 * context.getResources().getDisplayMetrics().density);
        addView(indexBar, new LayoutParams(barWidth, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        recyclerView.setAdapter(rows);
        rebuild();
    }

    public <T> void addHeaderAdapter(f_2<T> headerAdapter) {
        headerAdapters.add(headerAdapter);
        rebuild();
    }

    public void setCompareMode(int mode) {
        compareMode = mode;
        rebuild();
    }

    /** setOverlayStyle_Center(): show the touched letter in a box in the middle. */
    public void c() {
        if (overlay != null) {
            return;
        }
        float density = getContext().getResources().getDisplayMetrics().density;
        overlay = new TextView(getContext());
        overlay.setBackgroundColor(0xCC000000);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(36);
        overlay.setGravity(Gravity.CENTER);
        overlay.setVisibility(GONE);
        int size = Math.round(70 * density);
        addView(overlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    /** The index letters in the order shown. */
    public List<String> getIndexLetters() {
        return new ArrayList<String>(indexBar.letters);
    }

    /** Moves the list to the group of the given letter; false when there is no such group. */
    public boolean scrollToIndex(String letter) {
        Integer pos = rows.firstRowOf.get(letter);
        if (pos == null) {
            return false;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(pos, 0);
        } else {
            recyclerView.scrollToPosition(pos);
        }
        return true;
    }

    static String indexLetterOf(String text) {
        if (text == null) {
            return OTHER;
        }
        String t = latin(text).trim();
        if (t.isEmpty()) {
            return OTHER;
        }
        char c = Character.toUpperCase(t.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : OTHER;
    }

    static String latin(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    private void rebuild() {
        List<Row> list = new ArrayList<Row>();
        List<String> letters = new ArrayList<String>();
        for (f_2<?> header : headerAdapters) {
            letters.add(header.getIndex());
            if (header.getIndexTitle() != null) {
                list.add(Row.title(header.getIndexTitle(), header.getIndex()));
            }
            List<?> datas = header.getDatas();
            if (datas != null) {
                for (Object d : datas) {
                    list.add(Row.header(header, d));
                }
            }
        }
        List<? extends IndexableEntity> items = adapter == null ? null : adapter.getItems();
        if (items != null) {
            List<Integer> order = new ArrayList<Integer>();
            final List<String> keys = new ArrayList<String>();
            final List<String> groupOf = new ArrayList<String>();
            for (int i = 0; i < items.size(); i++) {
                IndexableEntity e = items.get(i);
                String field = e.getFieldIndexBy();
                // indexablerv passes the field's pinyin to setFieldPinyinIndexBy; this stub passes
                // only the accent-stripped, upper-cased text, so Chinese characters reach it
                // unchanged.
                String key = field == null ? "" : latin(field).toUpperCase(Locale.ROOT);
                e.setFieldPinyinIndexBy(key);
                keys.add(key);
                groupOf.add(indexLetterOf(field));
                order.add(i);
            }
            if (compareMode != MODE_NONE) {
                Collections.sort(order, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer a, Integer b) {
                        String ga = groupOf.get(a);
                        String gb = groupOf.get(b);
                        if (!ga.equals(gb)) {
                            if (OTHER.equals(ga)) {
                                return 1;
                            }
                            if (OTHER.equals(gb)) {
                                return -1;
                            }
                            return ga.compareTo(gb);
                        }
                        return compareMode == MODE_ALL_LETTERS ? keys.get(a).compareTo(keys.get(b)) : 0;
                    }
                });
            }
            Map<String, List<Integer>> groups = new LinkedHashMap<String, List<Integer>>();
            for (Integer i : order) {
                String g = groupOf.get(i);
                List<Integer> members = groups.get(g);
                if (members == null) {
                    members = new ArrayList<Integer>();
                    groups.put(g, members);
                }
                members.add(i);
            }
            for (Map.Entry<String, List<Integer>> group : groups.entrySet()) {
                letters.add(group.getKey());
                list.add(Row.title(group.getKey(), group.getKey()));
                for (Integer i : group.getValue()) {
                    list.add(Row.content(items.get(i), i));
                }
            }
        }
        rows.setRows(list);
        indexBar.setLetters(letters);
    }

    static final class Row {
        int type;
        String title;
        String letter;
        Object entity;
        int originalPosition = -1;
        f_2<?> header;

        static Row title(String title, String letter) {
            Row r = new Row();
            r.type = TYPE_TITLE;
            r.title = title;
            r.letter = letter;
            return r;
        }

        static Row content(Object entity, int originalPosition) {
            Row r = new Row();
            r.type = TYPE_CONTENT;
            r.entity = entity;
            r.originalPosition = originalPosition;
            return r;
        }

        static Row header(f_2<?> header, Object entity) {
            Row r = new Row();
            r.type = header.c();
            r.header = header;
            r.entity = entity;
            return r;
        }
    }

    private final class RowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<Row> rowList = new ArrayList<Row>();
        final Map<String, Integer> firstRowOf = new LinkedHashMap<String, Integer>();

        void setRows(List<Row> list) {
            rowList = list;
            firstRowOf.clear();
            for (int i = 0; i < list.size(); i++) {
                Row r = list.get(i);
                if (r.type == TYPE_TITLE && !firstRowOf.containsKey(r.letter)) {
                    firstRowOf.put(r.letter, i);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return rowList.get(position).type;
        }

        @Override
        public int getItemCount() {
            return rowList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            if (viewType == TYPE_CONTENT) {
                return adapter.onCreateContentViewHolder(parent);
            }
            for (f_2<?> header : headerAdapters) {
                if (header.c() == viewType) {
                    return header.a(parent);
                }
            }
            throw new IllegalStateException("no adapter for view type " + viewType);
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final Row row = rowList.get(position);
            final IndexableAdapter raw = adapter;
            if (row.type == TYPE_TITLE) {
                raw.onBindTitleViewHolder(holder, row.title);
                holder.itemView.setOnClickListener(raw.getOnItemTitleClickListener() == null ? null : new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IndexableAdapter.OnItemTitleClickListener l = raw.getOnItemTitleClickListener();
                        if (l != null) {
                            l.onItemClick(v, holder.getAdapterPosition(), row.title);
                        }
                    }
                });
            } else if (row.type == TYPE_CONTENT) {
                raw.onBindContentViewHolder(holder, (IndexableEntity) row.entity);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IndexableAdapter.OnItemContentClickListener l = raw.getOnItemContentClickListener();
                        if (l != null) {
                            l.onItemClick(v, row.originalPosition, holder.getAdapterPosition(), row.entity);
                        }
                    }
                });
            } else {
                ((f_2) row.header).a(holder, row.entity);
            }
        }
    }

    /** The letter column at the right edge. */
    private final class IndexBar extends View {
        final List<String> letters = new ArrayList<String>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IndexBar(Context context) {
            super(context);
            paint.setColor(0xFF666666);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        }

        void setLetters(List<String> list) {
            letters.clear();
            letters.addAll(list);
            setVisibility(letters.isEmpty() ? INVISIBLE : VISIBLE);
            invalidate();
        }

        private float rowHeight() {
            return letters.isEmpty() ? 0 : Math.min(getHeight() / (float) letters.size(), paint.getTextSize() * 1.6f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float h = rowHeight();
            float top = (getHeight() - h * letters.size()) / 2f;
            for (int i = 0; i < letters.size(); i++) {
                canvas.drawText(letters.get(i), getWidth() / 2f, top + h * i + h * 0.75f, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (letters.isEmpty()) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE: {
                    float h = rowHeight();
                    float top = (getHeight() - h * letters.size()) / 2f;
                    int i = h <= 0 ? 0 : (int) ((event.getY() - top) / h);
                    i = Math.max(0, Math.min(letters.size() - 1, i));
                    String letter = letters.get(i);
                    scrollToIndex(letter);
                    if (overlay != null) {
                        overlay.setText(letter);
                        overlay.setVisibility(VISIBLE);
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (overlay != null) {
                        overlay.setVisibility(GONE);
                    }
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }
}
