/*
 * Inflates the search page and, in onViewCreated, attaches click listeners that are given the
 * fragment itself. It also starts the hot-keyword request, whose callback also holds the fragment.
 * requireView lets such holders reach the view, and it fails instead of returning null.
 */
package com.veldavia.cocok.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.veldavia.cocok.R;
import com.veldavia.cocok.net.HttpEngine;
import com.veldavia.cocok.net.ServerConfig;

/**
 * Search entry page: a search bar prefilled with the top hot keyword and the hot keywords as
 * chips. The bar opens the search screen with its keyword, the search icon opens it empty, and a
 * chip opens it with that keyword (HotSearchClickListener, SearchDetailClickListener,
 * HotKeywordClickListener). The keywords are loaded when the view is made (HotSearchCallback).
 */
public class SearchFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_search_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.hot_search_fill).setOnClickListener(new HotSearchClickListener(this));
        view.findViewById(R.id.iv_search_icon).setOnClickListener(new SearchDetailClickListener(this));
        // Runs every time a view is created, so a fragment whose view is rebuilt, for example on
        // return from the back stack, requests the keywords again. The empty JSONObject sends no
        // parameters.
        HttpEngine.get(ServerConfig.ApiUrls.TOP_KEYWORDS_URL)
                .params(new JSONObject())
                .execute(new HotSearchCallback(this));
    }

    /** The fragment's view; throws if it has none (support-fragment 28 lacks this method). */
    @NonNull
    public final View requireView() {
        View view = getView();
        // getView is null before onCreateView returns and after the view is destroyed, which a
        // late network callback can run into.
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }
}
