/*
 * Shows the task list and a task-count heading. initData attaches the injected adapter and sends
 * any item child click to the presenter's deleteTask, with that row's task id. The presenter
 * reports back through showTaskInfo and showMessage. The fragment is registered under a router
 * path, so it can be created by that path.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.di.component.DaggerTaskComponent;
import com.soltefen.user.mvp.contract.TaskContract;
import com.soltefen.user.mvp.model.entity.TaskInfo;
import com.soltefen.user.mvp.presenter.TaskPresenter;
import com.soltefen.user.mvp.ui.adapter.TaskListAdapter;

import javax.inject.Inject;

/**
 * 任务列表, 行内可删除任务
 */
@Route(path = "/user/TaskFragment")
public class TaskFragment extends BaseFragment<TaskPresenter> implements TaskContract.TaskView {
    /**
     * Injected in setupFragmentComponent before initData attaches it to the list.
     */
    @Inject
    TaskListAdapter taskAdapter;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerTaskComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = getView().findViewById(R.id.recyclerView);
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(mContext));
        recyclerView.setAdapter(taskAdapter);
        // Every child view the adapter registers for clicks leads to a delete; the position picks
        // the row, so a click in row 2 deletes the task at index 2.
        taskAdapter.setOnItemChildClickListener((adapter, view, position) ->
                mPresenter.deleteTask(taskAdapter.getItem(position).getId()));
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    /**
     * Shows the size of taskInfo's list, so three tasks give "共 3 个任务"; the count view is looked
     * up again on each call.
     */
    @Override
    public void showTaskInfo(TaskInfo taskInfo) {
        ((TextView) getView().findViewById(R.id.tv_task_count)).setText(String.format("共 %d 个任务", taskInfo.getTaskList().size()));
    }

    @Override
    public void showMessage(@NonNull String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }
}
