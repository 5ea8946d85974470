/* Stand-in for indexablerv (me.yokeyword.indexablerv, IndexableRecyclerView), not served by Maven Central: SimpleHeaderAdapter (renamed f_2): a block of rows shown above the indexed list under
 * its own index letter. Renamed members: c() = getItemViewType, a(ViewGroup) =
 * onCreateContentViewHolder, a(ViewHolder, T) = onBindContentViewHolder. */
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class f_2<T> {

    private final String index;
    private final String indexTitle;
    private final List<T> datas;

    public f_2(String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas;
    }

    public String getIndex() {
        return index;
    }

    public String getIndexTitle() {
        return indexTitle;
    }

    public List<T> getDatas() {
        return datas;
    }

    /** The view type of this block's rows; must differ from the layout's own (0 and -1). */
    public abstract int c();

    public abstract RecyclerView.ViewHolder a(ViewGroup parent);

    public abstract void a(RecyclerView.ViewHolder holder, T entity);
}
