/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: internal.ui.adapter.AlbumMediaAdapter, the grid of an album's media (and a camera
 * cell first when capture is on and the album is "All"). Tapping a cell's check mark selects or
 * deselects it; tapping the picture tells OnMediaClickListener (or toggles when there is none).
 * Nested listener types under their renamed names: b_2 = CheckStateListener (e() = onUpdate),
 * d_2 = OnMediaClickListener (a(Album, Item, int) = onMediaClick), e_2 = OnPhotoCapture
 * (m() = capture). */
package com.zhihu.matisse.internal.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.f_2;
import com.zhihu.matisse.internal.model.a_2;

import java.util.ArrayList;
import java.util.List;

public class AlbumMediaAdapter extends RecyclerView.Adapter<AlbumMediaAdapter.CellHolder> {

    public interface b_2 {
        void e();
    }

    public interface d_2 {
        void a(Album album, Item item, int adapterPosition);
    }

    public interface e_2 {
        void m();
    }

    private final a_2 selection;
    private final Album album;
    private final int imageResize;
    private final List<Item> items = new ArrayList<Item>();
    private b_2 checkStateListener;
    private d_2 mediaClickListener;
    private e_2 photoCapture;

    public AlbumMediaAdapter(a_2 selection, Album album, int imageResize) {
        this.selection = selection;
        this.album = album;
        this.imageResize = imageResize;
    }

    public void setItems(List<Item> media) {
        items.clear();
        f_2 spec = f_2.b();
        if (spec.k && album != null && album.e()) {
            items.add(new Item(Item.ITEM_ID_CAPTURE, null, 0, 0));
        }
        items.addAll(media);
        notifyDataSetChanged();
    }

    public List<Item> getItems() {
        return items;
    }

    public void registerCheckStateListener(b_2 listener) {
        checkStateListener = listener;
    }

    public void registerOnMediaClickListener(d_2 listener) {
        mediaClickListener = listener;
    }

    public void registerPhotoCapture(e_2 listener) {
        photoCapture = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isCapture() ? 1 : 0;
    }

    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout cell = new FrameLayout(context);
        int size = imageResize > 0 ? imageResize : Math.round(120 * density);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView check = new TextView(context);
        check.setGravity(Gravity.CENTER);
        check.setTextColor(Color.WHITE);
        int checkSize = Math.round(26 * density);
        FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams(checkSize, checkSize, Gravity.TOP | Gravity.END);
        clp.topMargin = clp.rightMargin = Math.round(4 * density);
        cell.addView(check, clp);
        if (viewType == 1) {
            check.setVisibility(View.GONE);
            TextView label = new TextView(context);
            label.setText(Item.ITEM_DISPLAY_NAME_CAPTURE);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.WHITE);
            cell.setBackgroundColor(0xFF333333);
            cell.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return new CellHolder(cell, image, check);
    }

    @Override
    public void onBindViewHolder(final CellHolder holder, int position) {
        final Item item = items.get(position);
        if (item.isCapture()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (photoCapture != null) {
                        photoCapture.m();
                    }
                }
            });
            return;
        }
        f_2 spec = f_2.b();
        Context context = holder.itemView.getContext();
        int resize = Math.max(1, Math.round((imageResize > 0 ? imageResize : 300) * spec.thumbnailScale));
        if (spec.imageEngine != null) {
            ColorDrawable placeholder = new ColorDrawable(0xFFDDDDDD);
            if (item.isGif()) {
                spec.imageEngine.b(context, resize, placeholder, holder.image, item.a());
            } else {
                spec.imageEngine.a(context, resize, placeholder, holder.image, item.a());
            }
        } else {
            holder.image.setImageURI(item.a());
        }
        bindCheck(holder, item);
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(v.getContext(), item);
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaClickListener != null && f_2.b().showPreview) {
                    mediaClickListener.a(album, item, holder.getAdapterPosition());
                } else {
                    toggle(v.getContext(), item);
                }
            }
        });
    }

    private void bindCheck(CellHolder holder, Item item) {
        boolean checked = selection.isSelected(item);
        f_2 spec = f_2.b();
        holder.check.setBackgroundColor(checked ? 0xFF1E8AE8 : 0x66000000);
        if (spec.countable) {
            int n = selection.checkedNumOf(item);
            holder.check.setText(n > 0 ? String.valueOf(n) : "");
        } else {
            holder.check.setText(checked ? "\u2713" : "");
        }
        holder.check.setSelected(checked);
        holder.image.setAlpha(!checked && selection.maxSelectableReached() ? 0.5f : 1f);
    }

    /** Selects or deselects an item as the check mark would, then tells CheckStateListener. */
    public void toggle(Context context, Item item) {
        if (selection.isSelected(item)) {
            selection.remove(item);
        } else {
            IncapableCause cause = selection.isAcceptable(item);
            if (cause != null) {
                IncapableCause.handleCause(context, cause);
                return;
            }
            selection.add(item);
        }
        notifyDataSetChanged();
        if (checkStateListener != null) {
            checkStateListener.e();
        }
    }

    public static class CellHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView check;

        CellHolder(View itemView, ImageView image, TextView check) {
            super(itemView);
            this.image = image;
            this.check = check;
        }
    }
}
