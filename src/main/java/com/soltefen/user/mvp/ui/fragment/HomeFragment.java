/*
 * Hosts three member-grid pages under a tab strip and keeps users who are not logged in on the
 * third page. Saved filter values (sex, age, appearance) are read from the "share_data"
 * preferences and passed to each page when it is created. Later filter changes from the screening
 * popup are pushed to every page through setData. The screen and set-top buttons ask the presenter
 * for data, and the presenter answers through showScreenPopupwindow or showOptionPopupwindow. A
 * chosen set-top amount goes back to the presenter through submitAmount.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.di.component.DaggerHomeComponent;
import com.soltefen.user.mvp.contract.HomeContract;
import com.soltefen.user.mvp.model.entity.OptionEntity;
import com.soltefen.user.mvp.presenter.HomePresenter;
import com.soltefen.user.mvp.ui.popupwindow.SetTopPopupwindow;
import com.soltefen.user.mvp.ui.popupwindow.UserScreenPopupwindow;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.adapter.FragmentAdapter;
import me.jessyan.armscomponent.commonres.view.StatusBarHeightView;
import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.view.dialog.PublicNoLoginDialog;
import me.jessyan.armscomponent.commonsdk.entity.UserOptionsBean;
import me.jessyan.armscomponent.commonsdk.utils.LoginUtils;

/**
 * ARouter registers the fragment under this path, so other modules can look it up by path instead
 * of referring to the class directly.
 */
@Route(path = "/user/HomeFragment")
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {

    /**
     * Tab labels, in the same order as the pages built in initTabs; index 2 is the only page a
     * user who is not logged in may stay on.
     */
    private static final String[] tabTitles = new String[]{
            "推荐",
            "附近",
            "同城"
    };

    @BindView(R2.id.viewStatusBar)
    StatusBarHeightView viewStatusBar;
    @BindView(R2.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;

    /**
     * Pages of the pager, in tab order. initTabs rebuilds this list, and the screening popup sends
     * new filter values to every page in it.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private LoadingDialog loadingDialog;
    private UserScreenPopupwindow screenPopupwindow;
    private SetTopPopupwindow optionPopupwindow;
    /**
     * Current filter values, seeded in initData with 0 when nothing is saved; pages and the
     * screening popup copy them only when they are created.
     */
    public int sex, age;
    public long appearance;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Dagger injects the presenter here, so mPresenter is usable only after this has run.
        DaggerHomeComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run before initTabs, because each page copies these values into its arguments when
        // it is built.
        sex = SPUtils.getInstance("share_data").getInt("sex", 0);
        age = SPUtils.getInstance("share_data").getInt("age", 0);
        appearance = SPUtils.getInstance("share_data").getLong("appearance", 0);
        initTabs();
        // With no logged-in user, the tab at index 2 is selected, so the first page shown is the
        // one that does not need login.
        if (LoginUtils.getInstance().getLoginUser() == null) tabLayout.getTabAt(2).select();
    }

    /**
     * Gives the selected tab a bold custom TextView and removes it when the tab loses selection,
     * so only the current tab carries the larger bold label.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            TextView textView = new TextView(getActivity());
            // applyDimension with COMPLEX_UNIT_PX returns 18 unchanged, so the label is 18 sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 18, getResources().getDisplayMetrics()));
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setTextColor(getResources().getColor(R.color.public_common_text));
            textView.setText(tab.getText());
            tab.setCustomView(textView);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Clearing the custom view puts the tab back to its default label.
            tab.setCustomView(null);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Order matters: tabs and pages are created first, then listeners are attached and the tab
     * strip is linked to the pager, and only then are titles set and tab 0 styled.
     */
    public void initTabs() {
        fragments.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        // Page types 1, 2 and 3 match tab positions 0, 1 and 2, and each page gets the current
        // filter values.
        fragments.add(MemberGridsFragment.newInstance(1,
                sex,
                age,
                appearance
        ));
        fragments.add(MemberGridsFragment.newInstance(2,
                sex,
                age,
                appearance
        ));
        fragments.add(MemberGridsFragment.newInstance(3,
                sex,
                age,
                appearance
        ));
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        tabLayout.setupWithViewPager(viewPager);
        // The limit equals the page count (3), so all pages stay alive and keep their lists while
        // the user swipes.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Only the page on screen reaches the resumed state, so each page's onResume load runs
        // only when that page is shown.
        viewPager.setAdapter(new FragmentAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, a user who is not logged in swipes to position 1: the else branch
                // selects the tab at index 2 and shows the login prompt.
                if (position == 2 || LoginUtils.getInstance().getLoginUser() != null) {
                    viewPager.setCurrentItem(position);
                }else {
                    tabLayout.getTabAt(2).select();
                    new PublicNoLoginDialog().show(getChildFragmentManager(),"NoLoginDialog");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // getTabAt returns null for an index past the tab count, so tabTitles must not hold more
        // entries than the tab strip has tabs.
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }

        //初始化默认选中
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.setCustomView(null);
        TextView textView = new TextView(getActivity());
        // With 22 px passed through applyDimension the value stays 22, so the first tab starts at
        // 22 sp and not bold, unlike the 18 sp bold style used on later selections.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 22, getResources().getDisplayMetrics()));
        textView.setTextColor(getResources().getColor(R.color.public_common_text));
        textView.setText(tab.getText());
        tab.setCustomView(textView);
    }


    /**
     * The view binding sends clicks from both buttons here; the branch is chosen by comparing the
     * view id with the R ids.
     */
    @OnClick({R2.id.ibtn_screen, R2.id.fab_set_top})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The presenter's filter data comes back to showScreenPopupwindow.
        if (id == R.id.ibtn_screen) {
            //获取筛选项数据
            mPresenter.requestHomeData(true);
        } else if (id == R.id.fab_set_top) {
            // Set-top needs a logged-in user; anyone else gets the login prompt instead.
            if (LoginUtils.getInstance().getLoginUser() != null) {
                //置顶选择项
                mPresenter.requestSetTopOptions();
            } else
                new PublicNoLoginDialog().show(getChildFragmentManager(), "NoLoginDialog");

        }
    }

    //展示筛选弹窗
    @Override
    public void showScreenPopupwindow(UserOptionsBean userFilterBean) {
        // The popup is built once and reused. Its starting values and options come from the first
        // call, and later calls only show it again without using the new userFilterBean.
        if (screenPopupwindow == null) {
            screenPopupwindow = new UserScreenPopupwindow(mContext,
                    sex,
                    age,
                    appearance,
                    userFilterBean,
                    new UserScreenPopupwindow.ScreenSelectListener() {
                        @Override
                        public void onScreenSelected(int sexStatus, int lessthanAge, long appearanceId) {
                            // The choices are packed under the keys that
                            // MemberGridsFragment.setData reads and sent to every page; each page
                            // updates its presenter and reloads only if it is resumed.
                            screenPopupwindow.dismiss();
                            Bundle args = new Bundle();
                            args.putInt("sexStatus", sexStatus);
                            args.putInt("lessthanAge", lessthanAge);
                            args.putLong("appearanceId", appearanceId);
                            for (Fragment item : fragments) {
                                ((BaseFragment) item).setData(args);
                            }

                        }
                    });
        }
        screenPopupwindow.show(getView());
    }

    @Override
    public void showOptionPopupwindow(OptionEntity optionEntity) {
        // Unlike the screening popup, this one is rebuilt on every call, so it always shows the
        // latest OptionEntity.
        optionPopupwindow = new SetTopPopupwindow(mContext, optionEntity, new SetTopPopupwindow.SetTopListener() {
            @Override
            public void onSetTop(float money) {
                mPresenter.submitAmount(money);
            }
        });
        optionPopupwindow.show(getView());
    }

    @Override
    public void dismissOptionPopupwindow() {
        // The null check covers a dismiss request that arrives before any option popup has been
        // created.
        if (optionPopupwindow != null)
            optionPopupwindow.dismiss();
    }

    /**
     * The dialog is created on first use from getContext, so that first call must happen while the
     * fragment is attached.
     */
    private void toggleLoading(boolean isShow) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setTitle(R.string.public_loading);
        }

        if (isShow) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * Data pushed to this fragment through setData is ignored.
     */
    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {
        toggleLoading(true);
    }

    @Override
    public void hideLoading() {
        toggleLoading(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Empty or null messages show no toast.
        if (!TextUtils.isEmpty(message))
            ToastUtils.showShort(message);
    }

    /**
     * Left empty, so a request to close this view has no effect here.
     */
    @Override
    public void killMyself() {

    }
}
