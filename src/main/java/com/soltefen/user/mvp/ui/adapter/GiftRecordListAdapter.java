/*
 * Binds gift records for whichever of two layouts the caller passes in. Every item gets its icon,
 * name and an x-prefixed count. The sender, receiver and time are filled only when the layout
 * contains a tv_nickname view.
 */
package com.soltefen.user.mvp.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.user.R;

import java.util.List;

import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;
import me.jessyan.armscomponent.commonsdk.entity.GiftRecordBean;

/**
 * 礼物记录, 列表 (item_gift_record) 与名片的礼物格子 (item_gift_grid_record) 共用
 */
public class GiftRecordListAdapter extends BaseQuickAdapter<GiftRecordBean, BaseViewHolder> {

    public GiftRecordListAdapter(int layoutResId, List<GiftRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRecordBean item) {
        ImageLoader.loadImage(mContext, item.getIcon(), helper.getView(R.id.iv_gift));
        // The count is prefixed with x, so a count of 5 shows as x5.
        helper.setText(R.id.tv_gift_name, item.getName())
                .setText(R.id.tv_gift_num, "x" + item.getNum());
        // 格子没有赠送人和时间
        TextView tvNickname = helper.getView(R.id.tv_nickname);
        // getView returns null when the layout lacks this id, which is how the grid cell is told
        // apart from the list row. The time is set inside the same check.
        if (tvNickname != null) {
            // Shown as sender, then an arrow, then receiver; for example, A → B.
            tvNickname.setText(item.getSenderNickname() + " → " + item.getReceiverNickname());
            helper.setText(R.id.tv_time, item.getCreateTime());
        }
    }
}
