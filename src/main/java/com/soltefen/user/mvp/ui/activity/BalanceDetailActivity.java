/*
 * Hosts a balance list for one balance type inside a plain content frame. start packs the type
 * into the "type" extra, and initData reads it back and places a BalanceListFragment for that type
 * into fl_content. It builds no dependency-injection component and uses no presenter. Successful
 * activity results are passed down by hand, depth-first, to every fragment and its child
 * fragments.
 */
package com.soltefen.user.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.mvp.ui.fragment.BalanceListFragment;

import java.util.List;

/**
 * Registered under this route path so other modules can open it by path.
 */
@Route(path = "/user/BalanceDetailActivity")
public class BalanceDetailActivity extends BaseActivity {

    @BindView(R2.id.fl_content)
    FrameLayout flContent;

    /**
     * Stays 0 when the extras or the "type" key are missing, since Bundle.getInt defaults to 0.
     */
    private int balanceType;

    /**
     * Writes the type under the same "type" key that initData reads.
     */
    public static void start(Context context, int balanceType) {
        Intent intent = new Intent(context, BalanceDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("type", balanceType);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.public_activity_content;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            balanceType = extras.getInt("type");
        }

        // replace clears whatever fragment is in fl_content first, so only one list fragment sits
        // in the container after this runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, BalanceListFragment.newInstance(balanceType)).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { // 将结果分发给所有 Fragment 及其子 Fragment
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are forwarded; cancelled results reach no fragment through this
        // method.
        if (RESULT_OK == resultCode) {
            FragmentManager manager = getSupportFragmentManager();
            for (int i = 0; i < manager.getFragments().size(); i++) {
                Fragment fragment = manager.getFragments().get(i);
                if (null != fragment) {
                    dispatchActivityResult(fragment, requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Delivers the result to a fragment, then to each of its children, recursing so that nested
     * fragments at any depth receive it.
     */
    private void dispatchActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();
        // Null entries are skipped both for the child list and for each child.
        if (childFragments != null) {
            for (Fragment childFragment : childFragments) {
                if (null != childFragment) {
                    dispatchActivityResult(childFragment, requestCode, resultCode, data);
                }
            }
        }
    }
}
