/*
 * Lists tasks with their title and reward and registers each row's delete button as a child click
 * target. setData replaces the whole list through setNewData rather than appending.
 */
package com.soltefen.user.mvp.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.user.R;
import com.soltefen.user.mvp.model.entity.TaskInfo;

import java.util.List;

/**
 * 任务列表, 每行可删除
 */
public class TaskListAdapter extends BaseQuickAdapter<TaskInfo.TaskEntity, BaseViewHolder> {

    public TaskListAdapter(@Nullable List<TaskInfo.TaskEntity> data) {
        super(R.layout.item_task, data);
    }

    //替换全部任务
    public void setData(List<TaskInfo.TaskEntity> data) {
        setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskInfo.TaskEntity item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_reward, String.format("+%.0f金币", item.getReward()))
                .addOnClickListener(R.id.btn_delete);
    }
}
