/*
 * Holds up to three image paths plus a trailing add cell. getItemCount adds one row while fewer
 * than three paths exist, and getItemViewType marks the row after the last path. convert shows
 * either the add label or the image with a delete control. Paths arrive one at a time through
 * addMediaPath, or as a full replacement through addMediaPaths.
 */
package me.jessyan.armscomponent.commonres.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;

/**
 * 选图片: 已选的图片可删除, 不足 3 张时末尾是添加格 (view type 0)
 */
public class AddMediaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public static final int TYPE_ADD = 0;
    public static final int TYPE_MEDIA = 1;
    private static final int MAX_COUNT = 3;

    public AddMediaAdapter(List<String> data) {
        super(R.layout.public_item_media, data);
    }

    @Override
    public int getItemCount() {
        // For example, 2 paths give 3 rows, the last being the add cell; 3 paths give 3 rows and
        // no add cell.
        return mData.size() < MAX_COUNT ? mData.size() + 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == mData.size() ? TYPE_ADD : TYPE_MEDIA;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A null item is drawn as the add cell: the image is cleared and only the add label shows.
        boolean add = item == null;
        helper.setGone(R.id.public_tv_media_add, add).setGone(R.id.public_tv_media_delete, !add);
        ImageView imageView = helper.getView(R.id.public_iv_media);
        if (add) {
            imageView.setImageDrawable(null);
        } else {
            ImageLoader.loadImage(mContext, item, imageView);
            // Registers the delete control, so a caller can remove the path through the adapter's
            // child click listener.
            helper.addOnClickListener(R.id.public_tv_media_delete);
        }
    }

    public void addMediaPath(String path) {
        // Null paths, and paths beyond the third, are ignored without notice.
        if (path != null && mData.size() < MAX_COUNT) {
            mData.add(path);
            notifyDataSetChanged();
        }
    }

    /** 图片选择器返回的是全部已选图片 (含之前选的), 以它为准 */
    public void addMediaPaths(ArrayList<String> paths) {
        if (paths != null) {
            // Keeps at most the first three paths, so 5 paths keep indices 0 to 2. A new list is
            // built, so later changes to paths don't reach the adapter.
            setNewData(new ArrayList<>(paths.subList(0, Math.min(paths.size(), MAX_COUNT))));
        }
    }
}
