/*
 * Shows picture URLs in a grid and adds one trailing "add" slot while fewer than MAX_COUNT
 * pictures are present. getItemCount and getItemViewType both work from the data size. convert
 * draws the add slot as a placeholder with a count, and any other slot as a loaded picture with a
 * delete icon.
 */
package com.soltefen.shop.mvp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.shop.R;

import java.util.List;

import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;

public class ComplainPictureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public static final int MAX_COUNT = 4;

    public ComplainPictureAdapter(@Nullable List<String> data) {
        super(R.layout.item_complain_picture, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        int adapterPosition = holder.getAdapterPosition();
        if (getItemViewType(adapterPosition) == ITEM_TYPE_ADD) {
            ImageView imageView = holder.getView(R.id.image);
            imageView.setImageResource(R.mipmap.ic_select_picture);
            holder.setVisible(R.id.iv_del, false);
            holder.setVisible(R.id.tv_count, true);
            // The count leaves out the add slot, so with 2 pictures there are 3 items and the
            // label reads "2/4".
            holder.setText(R.id.tv_count, String.format("%d/%d", getItemCount() - 1, MAX_COUNT));
        } else {
            ImageView imageView = holder.getView(R.id.image);
            ImageLoader.loadImage(mContext, item, imageView);
            holder.setVisible(R.id.iv_del, true);
            holder.setVisible(R.id.tv_count, false);
            // Registering the delete icon sends its taps to the item-child click listener.
            holder.addOnClickListener(R.id.iv_del);

        }
    }

    public static final int ITEM_TYPE_ADD = 0;
    public static final int ITEM_TYPE_ITEM = 1;

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return ITEM_TYPE_ADD;
        }
        return ITEM_TYPE_ITEM;
    }

    // one extra "add" slot while fewer than MAX_COUNT pictures are present
    @Override
    public int getItemCount() {
        if (mData.size() < MAX_COUNT) {
            return mData.size() + 1;
        }
        return mData.size();
    }

    private boolean isAddPosition(int position) {
        // The add slot is the position just past the last picture: 0 when the list is empty, 3
        // with three pictures. With MAX_COUNT pictures that position is beyond getItemCount, so no
        // add slot appears.
        if (position == (mData.size() == 0 ? 0 : mData.size())) {
            return true;
        }
        return false;
    }

}
