/*
 * Hosts four order-list pages under a matching tab strip and keeps the two in sync in both
 * directions: a tab tap moves the pager and a page change moves the tab. Each page is an
 * OrderListFragment built with its own index, 0 to 3, in the same order as the tab labels. An
 * optional "status" int extra picks the page shown first. No presenter or injection is used.
 */
package com.soltefen.shop.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.shop.R;
import com.soltefen.shop.R2;
import com.soltefen.shop.mvp.ui.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.entity.TabEntity;
import me.jessyan.armscomponent.commonres.adapter.FragmentAdapter;

/**
 * Route path by which other modules open this screen through ARouter, without referencing the
 * class directly.
 */
@Route(path = "/shop/MyOrderActivity")
public class MyOrderActivity extends BaseActivity {

    @BindView(R2.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    /**
     * Stays 0 when no extras are given, so the first tab opens.
     */
    private int status;
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.public_activity_tablayout_viewpager;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // status picks the opening tab; without it both pager and tabs start at position 0.
            status = bundle.getInt("status");
        }
        initTabs();
        initViewPager();
        // Must come after initViewPager, because the pager has no adapter before it. ViewPager
        // clamps the index to the page range, so a status of 7 shows the last page, index 3.
        // Moving off 0 fires onPageSelected, which moves the tab strip too.
        viewPager.setCurrentItem(status);
    }

    private void initTabs() {
        // The position of each label must match the fragment index added in initViewPager, since
        // both listeners map positions one to one.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("待付款"));
        tabEntities.add(new TabEntity("待发货"));
        tabEntities.add(new TabEntity("待收货"));
        tabEntities.add(new TabEntity("已完成"));
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(tabSelectListener);
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        // The argument to newInstance is the page position, so fragment i lists the orders under
        // tab label i.
        fragments.add(OrderListFragment.newInstance(0));
        fragments.add(OrderListFragment.newInstance(1));
        fragments.add(OrderListFragment.newInstance(2));
        fragments.add(OrderListFragment.newInstance(3));
        viewPager.addOnPageChangeListener(pageChangeListener);
        // A limit equal to the page count keeps all four fragments alive, so switching tabs does
        // not rebuild their lists.
        viewPager.setOffscreenPageLimit(fragments.size());
        // With this behaviour only the visible fragment reaches the resumed state, and the
        // off-screen ones stay started.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Tab to pager. ViewPager ignores a request for its current item, so this and the page
     * listener do not loop.
     */
    OnTabSelectListener tabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            viewPager.setCurrentItem(position);
        }

        @Override
        public void onTabReselect(int position) {
        }
    };

    /**
     * Pager to tab, which covers swipes and the initial setCurrentItem in initData.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            tabLayout.setCurrentTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    };

    /**
     * Left empty because this screen has no presenter or injected fields.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
