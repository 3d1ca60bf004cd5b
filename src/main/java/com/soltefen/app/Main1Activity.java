/*
 * Runs the main screen. initData asks ARouter for a fragment per TAB_PATHS entry and adds a tab
 * for each one that resolves. Choosing a tab makes showPage hide the visible fragment and show or
 * add the chosen one in fl_container. Events tagged "appchange_main_page" select a tab by its
 * array index.
 */
package com.soltefen.app;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;

import org.simple.eventbus.Subscriber;

/**
 * 主页: 底部标签切换各模块的页面; 其他页面以 "appchange_main_page" 事件切换标签
 */
@Route(path = "/app/Main1Activity")
public class Main1Activity extends BaseActivity<IPresenter> {
    /** 标签顺序即 appchange_main_page 事件的序号: 1 优选, 2 购物车, 3 个人中心 */
    static final String[] TAB_PATHS = {
            "/shop/IntegralShopFragment",
            "/shop/GroupBuyZoneFragment",
            "/shop/ShopCartFragment",
            "/user/MyFragment",
            "/user/HomeFragment"};

    /**
     * Parallel to TAB_PATHS; a slot stays null, with no tab pointing at it, when its route does
     * not give a Fragment.
     */
    private final Fragment[] fragments = new Fragment[TAB_PATHS.length];
    private TabLayout tabLayout;
    /**
     * Fragment now on screen; null until the first showPage.
     */
    private Fragment current;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main1;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // main_tab_titles is read by array slot, so it needs an entry at every index whose route
        // resolves.
        String[] titles = getResources().getStringArray(R.array.main_tab_titles);
        tabLayout = findViewById(R.id.tab_layout);
        for (int i = 0; i < TAB_PATHS.length; i++) {
            if (TAB_PATHS[i] == null) {
                continue;
            }
            Object fragment = ARouter.getInstance().build(TAB_PATHS[i]).navigation(this);
            if (fragment instanceof Fragment) {
                fragments[i] = (Fragment) fragment;
                // Tags hold the array index, not the tab position: if slot 1 failed, position 1
                // carries tag 2, and showPage still reaches the right slot. False keeps the first
                // tab unselected for now.
                tabLayout.addTab(tabLayout.newTab().setText(titles[i]).setTag(i), false);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage((Integer) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The listener is attached by now, so this selection fires onTabSelected and shows the
        // first tab's fragment; a tab already selected before the listener existed would only get
        // onTabReselected here, and nothing would appear.
        if (tabLayout.getTabCount() > 0) {
            tabLayout.getTabAt(0).select();
        }
    }

    private void showPage(int index) {
        Fragment fragment = fragments[index];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_container, fragment, TAB_PATHS[index]);
        }
        // Unlike commit, this does not throw when called after the activity has saved its state.
        transaction.commitAllowingStateLoss();
        current = fragment;
    }

    /** 切换到第 index 个标签 */
    @Subscriber(tag = "appchange_main_page")
    private void onChangeMainPage(Integer index) {
        // Example: index 2 selects the tab tagged 2, showing ShopCartFragment; an index that no
        // tab carries changes nothing.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (index.equals(tab.getTag())) {
                tab.select();
                return;
            }
        }
    }
}
