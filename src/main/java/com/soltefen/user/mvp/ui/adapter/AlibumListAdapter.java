package com.soltefen.user.mvp.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.user.R;
import com.soltefen.user.mvp.model.entity.AlbumEntity;

import java.util.List;

/**
 * 相册图片
 */
public class AlibumListAdapter extends BaseQuickAdapter<AlbumEntity, BaseViewHolder> {

    public AlibumListAdapter(List<AlbumEntity> data) {
        super(R.layout.item_album, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumEntity item) {
        Glide.with(helper.itemView).load(item.getImageUrl()).into((ImageView) helper.getView(R.id.iv_image));
    }
}
