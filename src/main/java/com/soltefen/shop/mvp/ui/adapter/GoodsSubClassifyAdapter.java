/*
 * Renders each category as a title followed by a three-column grid of its subcategories. The inner
 * GoodsSubClassify2Adapter is created on the first bind of a row view and reused on later binds
 * with the new category's list. Taps on a subcategory are forwarded, with the tapped
 * GoodsSubClassify, to the listener set through setOnSubClassifyClickListener.
 */
package com.soltefen.shop.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.shop.R;
import com.soltefen.shop.mvp.model.entity.GoodsClassify;
import com.soltefen.shop.mvp.model.entity.GoodsSubClassify;

import java.util.List;

public class GoodsSubClassifyAdapter extends BaseQuickAdapter<GoodsClassify, BaseViewHolder> {

    public GoodsSubClassifyAdapter(@Nullable List<GoodsClassify> data) {
        super(R.layout.item_goods_sub_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsClassify item) {
        TextView txtName = holder.getView(R.id.tv_title);
        txtName.setText(String.format("一一 %s 一一", item.getTitle()));

        List<GoodsSubClassify> subClassifyList = item.getSubClassifyList();

        RecyclerView recyclerView = holder.getView(R.id.rv_sub_classify);
        if (recyclerView.getLayoutManager() == null) {
            // Vertical scrolling is off so the grid is laid out at full height within the outer
            // list.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        GoodsSubClassify2Adapter subClassifyAdapter = (GoodsSubClassify2Adapter) recyclerView.getAdapter();
        // The click listener is attached once. It reads the item from the inner adapter at tap
        // time, so after setNewData it reports a subcategory of the category currently shown.
        if (recyclerView.getAdapter() == null) {
            GoodsSubClassify2Adapter adapter = new GoodsSubClassify2Adapter(subClassifyList);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The field is read at tap time, so a listener set after binding still
                    // receives taps.
                    if (subClassifyClickListener != null) {
                        subClassifyClickListener.onSubClassifyClick((GoodsSubClassify) adapter.getItem(position));
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            subClassifyAdapter.setNewData(subClassifyList);
        }
    }

    /**
     * Null until set; while null, subcategory taps are ignored.
     */
    private GoodsSubClassifyAdapter.OnSubClassifyClickListener subClassifyClickListener;

    public void setOnSubClassifyClickListener(GoodsSubClassifyAdapter.OnSubClassifyClickListener listener) {
        this.subClassifyClickListener = listener;
    }

    public interface OnSubClassifyClickListener {
        void onSubClassifyClick(GoodsSubClassify item);
    }

}
