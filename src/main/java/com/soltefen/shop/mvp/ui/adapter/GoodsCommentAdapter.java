/*
 * Shows posted reviews, each with an avatar, star level, nickname, text, time and a grid of
 * attached pictures. The grid's layout manager and MediaListAdapter are created on the first bind
 * of a row view and reused afterwards. Later binds only swap in the review's picture list, and
 * tapping a picture opens a full-screen viewer at that index.
 */
package com.soltefen.shop.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.shop.R;
import com.soltefen.shop.mvp.model.entity.CommentBean;

import java.util.List;

import me.jessyan.armscomponent.commonres.adapter.MediaListAdapter;
import me.jessyan.armscomponent.commonres.ui.ShowImagesActivity;
import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;
import me.jessyan.armscomponent.commonres.view.MyRatingBar;

public class GoodsCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public GoodsCommentAdapter(@Nullable List data) {
        super(R.layout.item_goods_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentBean item) {
        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        ImageLoader.loadAvatar(mContext, item.getAvatarUrl(), iv_avatar);
        MyRatingBar ratingBar = holder.getView(R.id.ratingbar);
        ratingBar.setSelectedNumber(item.getLevel());
        holder.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreateTime());

        List<String> pictures = item.getImageUrls();

        RecyclerView recyclerView = holder.getView(R.id.rv_images);
        // Four columns, with vertical scrolling off so the grid takes its full height inside the
        // outer list.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        MediaListAdapter mediaListAdapter = (MediaListAdapter) recyclerView.getAdapter();
        // The click listener is attached once, together with the adapter. It reads the adapter's
        // data at tap time, so it shows the pictures of whichever review the row currently holds.
        if (recyclerView.getAdapter() == null) {
            MediaListAdapter adapter = new MediaListAdapter(pictures);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ShowImagesActivity.start(mContext, "查看图片", position, adapter.getData());
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            // Rebinding a recycled row replaces the previous review's pictures.
            mediaListAdapter.setNewData(pictures);
        }
    }
}
