/*
 * Binds each album entry to an item_album cell by loading its image URL into iv_image through the
 * shared ImageLoader. The rows come from the list given to the constructor and from later adapter
 * updates.
 */
package com.soltefen.user.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.user.R;
import com.soltefen.user.mvp.model.entity.AlbumEntity;

import java.util.List;

import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;

/**
 * 相册图片
 */
public class AlibumListAdapter extends BaseQuickAdapter<AlbumEntity, BaseViewHolder> {

    public AlibumListAdapter(List<AlbumEntity> data) {
        super(R.layout.item_album, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumEntity item) {
        ImageLoader.loadImage(mContext, item.getImageUrl(), helper.getView(R.id.iv_image));
    }
}
