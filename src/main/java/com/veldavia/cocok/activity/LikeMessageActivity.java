/*
 * A host screen for like and collection messages. getLayoutId gives the shared host layout,
 * getPageTitle the title, and initView places the like fragment into fl_message_container.
 * initData and onClick2 are empty because the fragment fetches its own data and handles its own
 * taps.
 */
package com.veldavia.cocok.activity;

import android.view.View;

import com.veldavia.cocok.R;
import com.veldavia.cocok.base.BaseActivity;
import com.veldavia.cocok.fragment.LikeMessageFragment;

/**
 * Like and collection messages, started from MessageFragment: a title bar over LikeMessageFragment,
 * which loads, refreshes and pages the list itself.
 */
public class LikeMessageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        // Shared with the comment and notice screens; initView relies on its fl_message_container.
        return R.layout.activity_message_host_layout;
    }

    @Override
    public String getPageTitle() {
        return getString(R.string.likes_collections);
    }

    @Override
    public void initView() {
        // Added once: after a re-creation the fragment manager has already restored it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_message_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_message_container, LikeMessageFragment.Companion.newInstance())
                    .commit();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick2(View v) {
    }
}
