/*
 * Application-wide callbacks that set up each activity's shared title bar once, at its first
 * onActivityStarted, after the layout exists. A boolean intent extra marks the activity as done,
 * and it is removed on destroy. The setup makes the Toolbar the support action bar with its
 * built-in title hidden, copies the activity title into the title TextView when that is empty, and
 * makes the back view call onBackPressed. The other callbacks do nothing.
 */
package me.jessyan.armscomponent.commonsdk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import me.jessyan.armscomponent.commonres.R;

/**
 * 统一设置标题栏: 有 public_toolbar 的页面以它为 ActionBar, 标题显示在 public_toolbar_title, public_toolbar_back 返回
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Later starts, such as returning from another page, find the flag and skip setup.
        // Activities without these views are still flagged.
        if (!activity.getIntent().getBooleanExtra("isInitToolbar", false)) {
            // 每个页面只设置一次, 布局在 onCreate 中已加载
            activity.getIntent().putExtra("isInitToolbar", true);
            View view = activity.findViewById(R.id.public_toolbar);
            // Both checks are needed: only an AppCompatActivity has setSupportActionBar, and the
            // view must actually be a Toolbar.
            if (view instanceof Toolbar && activity instanceof AppCompatActivity) {
                ((AppCompatActivity) activity).setSupportActionBar((Toolbar) view);
                ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            TextView title = activity.findViewById(R.id.public_toolbar_title);
            // 页面自己已写了标题 (如编辑模式) 时不覆盖
            if (title != null && title.getText().length() == 0) {
                title.setText(activity.getTitle());
            }
            View back = activity.findViewById(R.id.public_toolbar_back);
            if (back != null) {
                // The back view triggers the activity's normal back handling.
                back.setOnClickListener(v -> activity.onBackPressed());
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Removes the setup mark when the activity is destroyed.
        activity.getIntent().removeExtra("isInitToolbar");
    }
}
