/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), not served by Maven Central: internal.model.SelectedItemCollection under the renamed name a_2, the items picked so far.
 * Renamed members: a(Bundle) = onCreate, b(Bundle) = onSaveInstanceState, f() =
 * getDataWithBundle, a(ArrayList, int) = overwrite, a() = asList, c() = asListOfUri,
 * b() = asListOfString (paths), d() = count. */
package com.zhihu.matisse.internal.model;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.f_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class a_2 {
    public static final String STATE_SELECTION = "state_selection";
    public static final String STATE_COLLECTION_TYPE = "state_collection_type";
    public static final int COLLECTION_UNDEFINED = 0x00;
    public static final int COLLECTION_IMAGE = 0x01;
    public static final int COLLECTION_VIDEO = 0x01 << 1;
    public static final int COLLECTION_MIXED = COLLECTION_IMAGE | COLLECTION_VIDEO;

    private final Context context;
    private Set<Item> items = new LinkedHashSet<Item>();
    private int collectionType = COLLECTION_UNDEFINED;

    public a_2(Context context) {
        this.context = context;
    }

    public void a(Bundle bundle) {
        items = new LinkedHashSet<Item>();
        if (bundle != null) {
            List<Item> saved = bundle.getParcelableArrayList(STATE_SELECTION);
            if (saved != null) {
                items.addAll(saved);
            }
            collectionType = bundle.getInt(STATE_COLLECTION_TYPE, COLLECTION_UNDEFINED);
        }
    }

    public void b(Bundle outState) {
        outState.putParcelableArrayList(STATE_SELECTION, new ArrayList<Item>(items));
        outState.putInt(STATE_COLLECTION_TYPE, collectionType);
    }

    public Bundle f() {
        Bundle bundle = new Bundle();
        b(bundle);
        return bundle;
    }

    public void a(ArrayList<Item> newItems, int type) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        collectionType = items.isEmpty() ? COLLECTION_UNDEFINED : type;
    }

    public List<Item> a() {
        return new ArrayList<Item>(items);
    }

    public List<Uri> c() {
        ArrayList<Uri> uris = new ArrayList<Uri>();
        for (Item item : items) {
            uris.add(item.a());
        }
        return uris;
    }

    public List<String> b() {
        ArrayList<String> paths = new ArrayList<String>();
        for (Item item : items) {
            paths.add(com.zhihu.matisse.c.a.c_2.a(context, item.a()));
        }
        return paths;
    }

    public int d() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public boolean isSelected(Item item) {
        return items.contains(item);
    }

    public boolean add(Item item) {
        // Unlike Matisse, which throws IllegalArgumentException when an image and a video
        // conflict, this add never rejects an item for its type; callers must check isAcceptable
        // first.
        boolean added = items.add(item);
        if (added) {
            refineCollectionType();
        }
        return added;
    }

    public boolean remove(Item item) {
        boolean removed = items.remove(item);
        if (removed) {
            refineCollectionType();
        }
        return removed;
    }

    /** 1-based position of the item in the selection, or 0 when not selected. */
    public int checkedNumOf(Item item) {
        // A missing item gives 0 here, where Matisse returns CheckView.UNCHECKED
        // (Integer.MIN_VALUE).
        int i = 1;
        for (Item it : items) {
            if (it.equals(item)) {
                return i;
            }
            i++;
        }
        return 0;
    }

    public int currentMaxSelectable() {
        f_2 spec = f_2.b();
        if (spec.maxSelectable > 0) {
            return spec.maxSelectable;
        }
        if (collectionType == COLLECTION_IMAGE) {
            return spec.maxImageSelectable;
        }
        if (collectionType == COLLECTION_VIDEO) {
            return spec.maxVideoSelectable;
        }
        return spec.maxSelectable;
    }

    public boolean maxSelectableReached() {
        return items.size() >= currentMaxSelectable();
    }

    /** Why the item cannot be added now, or null when it can. */
    public IncapableCause isAcceptable(Item item) {
        if (maxSelectableReached()) {
            // These messages are fixed English text, where Matisse builds them from localized
            // string resources.
            return new IncapableCause("You can select up to " + currentMaxSelectable() + " items");
        }
        f_2 spec = f_2.b();
        if (spec.mediaTypeExclusive && collectionType == COLLECTION_MIXED) {
            return new IncapableCause("Images and videos cannot be selected together");
        }
        if (spec.mediaTypeExclusive && !items.isEmpty()) {
            boolean hasImage = (collectionType & COLLECTION_IMAGE) != 0;
            if (hasImage != item.d()) {
                return new IncapableCause("Images and videos cannot be selected together");
            }
        }
        if (spec.mimeTypeSet != null) {
            boolean typeOk = false;
            for (MimeType t : spec.mimeTypeSet) {
                if (t.getMimeTypeName().equals(item.mimeType)) {
                    typeOk = true;
                }
            }
            if (!typeOk) {
                return new IncapableCause("Unsupported file type");
            }
        }
        if (spec.filters != null) {
            for (Filter filter : spec.filters) {
                IncapableCause cause = filter.a(context, item);
                if (cause != null) {
                    return cause;
                }
            }
        }
        return null;
    }

    private void refineCollectionType() {
        boolean image = false;
        boolean video = false;
        for (Item i : items) {
            if (i.d()) {
                image = true;
            } else if (i.isVideo()) {
                video = true;
            }
        }
        collectionType = image && video ? COLLECTION_MIXED : image ? COLLECTION_IMAGE : video ? COLLECTION_VIDEO : COLLECTION_UNDEFINED;
    }
}
