/* Stand-in for indexablerv (me.yokeyword.indexablerv, IndexableRecyclerView), not served by Maven Central: IndexableAdapter, which makes and binds the group title rows and content rows of an
 * IndexableLayout. Renamed members: a(List) = setDatas, g() = notifyDataSetChanged. */
package me.yokeyword.indexablerv;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {

    public interface OnItemContentClickListener<T> {
        /** originalPosition is the index in the list given to a(List); adapterPosition the row. */
        void onItemClick(View v, int originalPosition, int adapterPosition, T entity);
    }

    public interface OnItemTitleClickListener {
        void onItemClick(View v, int adapterPosition, String indexTitle);
    }

    private final DataSetObservable observable = new DataSetObservable();
    private List<T> datas;
    private OnItemContentClickListener<T> contentClickListener;
    private OnItemTitleClickListener titleClickListener;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** setDatas(List): the adapter keeps the list itself and re-reads it on g(). */
    public void a(List<T> datas) {
        this.datas = datas;
        g();
    }

    public List<T> getItems() {
        return datas;
    }

    /** notifyDataSetChanged(). */
    public void g() {
        observable.notifyChanged();
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.contentClickListener = listener;
        observable.notifyChanged();
    }

    public void setOnItemTitleClickListener(OnItemTitleClickListener listener) {
        this.titleClickListener = listener;
        observable.notifyChanged();
    }

    public OnItemContentClickListener<T> getOnItemContentClickListener() {
        return contentClickListener;
    }

    public OnItemTitleClickListener getOnItemTitleClickListener() {
        return titleClickListener;
    }

    void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
