/*
 * Shows another user's gift records as a single page in a tab strip and pager. initData reads the
 * userId extra and then calls initTabs. initTabs builds the page list, hooks the tab listener,
 * links the tab strip to the pager, installs the adapter and titles each tab from tabTitles. The
 * first tab gets a plain 22 sp TextView as its custom view. The listener swaps in an 18 sp bold
 * view when a tab is selected and removes it when the tab is unselected.
 */
package com.soltefen.user.mvp.ui.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.mvp.ui.fragment.GiftRecordListFragment;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.adapter.FragmentAdapter;

public class HisGiftActivity extends BaseActivity {
    /**
     * Stays 0 when the intent has no extras or no "userId" key, because getLong defaults to 0; it
     * is handed to the record fragment.
     */
    private long userId;

    private Context context;

    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;

    /**
     * initTabs uses these indices as tab positions, so its length has to equal the number of tabs
     * the adapter produces, which is one here.
     */
    private static final String[] tabTitles = new String[]{
            "TA的礼物"
    };

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_gift;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Kept so that the anonymous tab listener can create TextViews with this activity as their
        // context.
        context = this;
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            userId = bundle.getLong("userId");
        }
        initTabs();
    }

    public void initTabs() {
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i<tabTitles.length; i++ ){
            tabLayout.addTab(tabLayout.newTab());
        }

        // The list needs one fragment per entry in tabTitles, because each title is applied to the
        // tab at the same index.
        fragmentList.add(GiftRecordListFragment.newInstance(0, userId));

        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList));
        viewPager.setOffscreenPageLimit(fragmentList.size());
        for (int i = 0; i < tabTitles.length; i ++) {
            // getTabAt returns null for a position that does not exist, so this line throws if the
            // pager produced fewer tabs than tabTitles holds.
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.setCustomView(null);
        TextView tabView = new TextView(context);
        // With COMPLEX_UNIT_PX, applyDimension returns its value unchanged, so the initial tab
        // text is 22 sp.
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 22, getResources().getDisplayMetrics()));
        tabView.setTextColor(getResources().getColor(R.color.public_common_text));
        tabView.setText(tab.getText());
        tab.setCustomView(tabView);

    }
    /**
     * Only the selected tab carries a custom TextView. Unselecting sets it back to null, so the
     * tab falls back to its default text rendering.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            TextView view = new TextView(context);
            // Same conversion as in initTabs: 18 passes through unchanged and becomes 18 sp, drawn
            // in bold.
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18, getResources().getDisplayMetrics()));
            view.setTypeface(Typeface.DEFAULT_BOLD);
            view.setTextColor(getResources().getColor(R.color.public_common_text));
            view.setText(tab.getText());
            tab.setCustomView(view);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            tab.setCustomView(null);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
}
