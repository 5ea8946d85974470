/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: internal.ui.widget.AlbumsSpinner under the renamed name c_2: a drop-down list of albums
 * opened from a TextView that shows the chosen album's name. Renamed members:
 * a(CursorAdapter) = setAdapter, a(TextView) = setSelectedTextView, a(View) =
 * setPopupAnchorView, a(Context, int) = setSelection. */
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.zhihu.matisse.internal.entity.Album;

public class c_2 {

    private final ListPopupWindow popup;
    private CursorAdapter adapter;
    private TextView selected;
    private AdapterView.OnItemSelectedListener listener;

    public c_2(Context context) {
        popup = new ListPopupWindow(context);
        popup.setModal(true);
        float density = context.getResources().getDisplayMetrics().density;
        popup.setContentWidth(Math.round(216 * density));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemSelected(parent.getContext(), position);
                if (listener != null) {
                    listener.onItemSelected(parent, view, position, id);
                }
            }
        });
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void a(CursorAdapter adapter) {
        this.adapter = adapter;
        popup.setAdapter(adapter);
    }

    public void a(TextView textView) {
        selected = textView;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null && adapter.getCount() > 0) {
                    popup.show();
                }
            }
        });
    }

    public void a(View anchor) {
        popup.setAnchorView(anchor);
    }

    public void a(Context context, int position) {
        popup.setSelection(position);
        onItemSelected(context, position);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    private void onItemSelected(Context context, int position) {
        popup.dismiss();
        if (adapter == null || selected == null) {
            return;
        }
        Cursor cursor = adapter.getCursor();
        if (cursor != null && cursor.moveToPosition(position)) {
            selected.setText(Album.a(cursor).getDisplayName());
        }
    }
}
