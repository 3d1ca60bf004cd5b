/*
 * Logs the attach and detach of every Fragment under the tag FragmentLifecycle, using the
 * fragment's simple class name; the other callbacks keep the base class's empty behavior.
 */
package me.jessyan.armscomponent.commonsdk.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.LogUtils;

/**
 * 记录 Fragment 的生命周期
 */
public class FragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        // For a fragment class named MainFragment, the log line is "MainFragment attached".
        LogUtils.d("FragmentLifecycle", f.getClass().getSimpleName() + " attached");
    }

    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
        LogUtils.d("FragmentLifecycle", f.getClass().getSimpleName() + " detached");
    }
}
