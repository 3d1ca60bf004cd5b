/*
 * Shows gift records in a ViewPager with a matching TabLayout, where the type extra decides which
 * pages exist: type 0 gives two pages, and types 1 and 2 one page each. The user id comes from the
 * extras or, when it is absent or zero, from the logged-in user, and goes to the record fragments
 * that take one. initData reads the extras before initTabs builds titles and fragments, links the
 * tabs to the pager and styles the first tab. tabSelectedListener then restyles tabs as the
 * selection changes.
 */
package com.soltefen.user.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.mvp.ui.fragment.GiftRecordListFragment;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.adapter.FragmentAdapter;
import me.jessyan.armscomponent.commonsdk.utils.LoginUtils;

/**
 * 记录
 */
@Route(path = "/user/GiftRecordActivity")
public class GiftRecordActivity extends BaseActivity {

    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;

    private List<String> tabTitles = new ArrayList<>();

    private Context context;
    /**
     * 0 means no id was given; initData then falls back to the logged-in user's id.
     */
    private long userId;
    private int type;  // 0 收到和赠送 1 收到的礼物 2 购买记录

    /**
     * 默认使用当前登录用户
     */
    public static void start(Context context, int type) {
        // Reads the logged-in user's id here, so start and startForUser share one path.
        long myId = LoginUtils.getInstance().getUserId();
        startForUser(context, type, myId);
    }

    /**
     * 按用户Id 和 type 打开
     */
    public static void startForUser(Context context, int type, long userId) {
        Intent intent = new Intent(context, GiftRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putLong("userId", userId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_gift;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras leave userId 0 and type 0, which gives the two-tab layout for the
            // logged-in user.
            userId = bundle.getLong("userId");
            type = bundle.getInt("type");
        }
        if (userId == 0) {
            userId = LoginUtils.getInstance().getUserId();
        }
        initTabs();
    }

    /** 初始化标签和页面 */
    public void initTabs() {
        List<Fragment> fragments = new ArrayList<>();
        // Titles and fragments are appended in step, so index i of each describes the same page.
        // Type must be 0, 1 or 2; otherwise both lists stay empty and there is no tab for the
        // styling below.
        if (type == 0) {
            tabTitles.add("我的礼物");
            tabTitles.add("赠送礼物");
            fragments.add(GiftRecordListFragment.newInstance(0, userId));
            fragments.add(GiftRecordListFragment.newInstance(1));

        } else if (type == 1) {
            // Type 1 can show another user's gifts; the title changes only when userId differs
            // from the logged-in id.
            if (userId == LoginUtils.getInstance().getUserId()) {
                tabTitles.add("我的礼物");
            } else {
                tabTitles.add("TA的礼物");
            }
            fragments.add(GiftRecordListFragment.newInstance(0, userId));

        } else if (type == 2) {
            tabTitles.add("购买记录");
            fragments.add(GiftRecordListFragment.newInstance(1));

        }

        // Adds one blank tab per title before the ViewPager is linked.
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }

        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(fragments.size());
        //viewpager绑定adapter
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        viewPager.setAdapter(fragmentAdapter);

        viewPager.setOffscreenPageLimit(fragments.size());
        // Texts are set by index after the adapter is attached, so tab i gets tabTitles.get(i).
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLayout.getTabAt(i).setText(tabTitles.get(i));
        }
        // Tab 0 gets a custom view at start. applyDimension with COMPLEX_UNIT_PX returns the value
        // unchanged, so 22 becomes a 22sp text size in regular weight.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.setCustomView(null);
        TextView view = new TextView(this.context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 22, getResources().getDisplayMetrics()));
        view.setTextColor(getResources().getColor(R.color.public_common_text));
        view.setText(tab.getText());
        tab.setCustomView(view);
    }

    /**
     * A selected tab shows an 18sp bold TextView built from its own text; unselecting removes the
     * custom view so the tab returns to its default look.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            TextView view = new TextView(context);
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
