/*
 * Shows images from a list of path strings with both editing overlays of the shared item layout
 * hidden.
 */
package me.jessyan.armscomponent.commonres.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;

/**
 * 图片网格 (只看不改)
 */
public class MediaListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MediaListAdapter(List<String> pictures) {
        super(R.layout.public_item_media, pictures);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item layout is shared with AddMediaAdapter; hiding the delete and add labels leaves
        // only the image, so nothing here can change the list.
        helper.setGone(R.id.public_tv_media_delete, false).setGone(R.id.public_tv_media_add, false);
        ImageLoader.loadImage(mContext, item, helper.getView(R.id.public_iv_media));
    }
}
