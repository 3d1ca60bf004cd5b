/*
 * Binds one comment form for each ordered goods item: a product summary, a text box with a running
 * character count, a grid of attached pictures and a star rating. Each row's input lives in a
 * CommentBean that convert creates on first bind and stores on the GoodsItemBean. The text watcher
 * and rating listener write back into that bean by looking up the row's current adapter position,
 * so typed text and stars survive view recycling. Taps on the picture grid's add slot go, with the
 * outer row position, to the listener set through setOnAddPictureClickListener, and taps on a
 * picture open a full-screen viewer.
 */
package com.soltefen.shop.mvp.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soltefen.shop.R;
import com.soltefen.shop.mvp.model.entity.CommentBean;
import com.soltefen.shop.mvp.model.entity.GoodsItemBean;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.ui.ShowImagesActivity;
import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;
import me.jessyan.armscomponent.commonres.view.MyRatingBar;

public class CommentOrderAdapter extends BaseQuickAdapter<GoodsItemBean, BaseViewHolder> {

    /**
     * Receives add-slot taps; while null, those taps are ignored.
     */
    private OnPictureClickListener addPictureClickListener;

    public CommentOrderAdapter(@Nullable List data) {
        super(R.layout.item_comment_order, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsItemBean item) {
        ImageView iv_icon = holder.getView(R.id.iv_product);
        TextView tv_count = holder.getView(R.id.tv_count);

        ImageLoader.loadImage(mContext, item.getImageUrl(), iv_icon);
        // Quantity reads like "Red x2" for option "Red" and total 2, or " x2" when the option
        // title is null; price keeps two decimals, so 12.5 becomes "￥12.50".
        holder.setText(R.id.tv_product_name, item.getTitle())
                .setText(R.id.tv_product_count, String.format("%s x%d", item.getOptionTitle() != null ? item.getOptionTitle() : "", item.getTotal()))
                .setText(R.id.tv_product_money, String.format("￥%.2f", item.getMarketPrice()));

        //评论内容
        CommentBean bean = item.getCommentBean();
        // The bean is created once and saved on the item, so the listeners below, which reach it
        // through getItem(...).getCommentBean(), find it for any row that has been bound.
        if (bean == null) {
            bean = new CommentBean();
            bean.setGoodsId(item.getGoodsId());
            bean.setImageUrls(new ArrayList<>());
            item.setCommentBean(bean);
        }
        final CommentBean commentBean = bean;

        final EditText et_content = holder.getView(R.id.et_content);
        et_content.setText(commentBean.getContent());
        // The counter shows the current length over 500, so 12 characters give "12/500".
        tv_count.setText(String.format("%d/500", et_content.getText().toString().length()));

        // The watcher of an earlier bind is removed before this one is added, so a recycled
        // EditText keeps one; it looks up the row by the holder's current position.
        if (et_content.getTag() instanceof TextWatcher) {
            et_content.removeTextChangedListener((TextWatcher) et_content.getTag());
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The position is read when the event fires rather than captured at bind, because
                // the holder may by then show another row.
                int adapterPosition = holder.getAdapterPosition();
                getItem(adapterPosition).getCommentBean().setContent(s.toString());
                tv_count.setText(String.format("%d/500", et_content.getText().toString().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        et_content.addTextChangedListener(watcher);
        // The tag holds the watcher so that the next bind of this view can find and remove it.
        et_content.setTag(watcher);

        //图片
        List<String> pictures = commentBean.getImageUrls();

        // The nested grid belongs to this row's view, so it is set up once and reused on every
        // rebind. It has four columns, and vertical scrolling is off so the grid sizes to its
        // content inside the outer list.
        RecyclerView recyclerView = holder.getView(R.id.rv_picture);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        final ComplainPictureAdapter pictureAdapter = (ComplainPictureAdapter) recyclerView.getAdapter();
        // The first bind creates the picture adapter and its listeners. They capture this holder,
        // which stays tied to this view, so getAdapterPosition at click time still names the row
        // currently shown.
        if (recyclerView.getAdapter() == null) {
            ComplainPictureAdapter adapter = new ComplainPictureAdapter(pictures);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    int adapterPosition = holder.getAdapterPosition();
                    // ITEM_TYPE_ADD is the trailing add slot. Passing the outer row position tells
                    // the caller which goods item the new picture belongs to.
                    if (adapter.getItemViewType(position) == ComplainPictureAdapter.ITEM_TYPE_ADD) {
                        if (addPictureClickListener != null) {
                            addPictureClickListener.onPictureClick(adapter, view, adapterPosition);
                        }
                    } else {
                        // Opens the viewer at the tapped index with the whole picture list.
                        ShowImagesActivity.start(mContext, "相册", position, adapter.getData());
                    }
                }
            });
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Child clicks come from the delete icon registered in ComplainPictureAdapter;
                    // the full refresh also redraws the add slot and its count.
                    adapter.remove(position);
                    adapter.notifyDataSetChanged();
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            // Later binds reuse the adapter and swap in this row's picture list.
            pictureAdapter.setNewData(pictures);
        }
        //星级
        MyRatingBar ratingBar = holder.getView(R.id.ratingbar);
        ratingBar.setSelectedNumber(commentBean.getLevel());
        ratingBar.setOnStarChangeListener(new MyRatingBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float markCount, int mCurrentIndex) {
                int adapterPosition = holder.getAdapterPosition();
                // The float mark is truncated, so 3.5 stars is stored as level 3.
                getItem(adapterPosition).getCommentBean().setLevel((int) markCount);
            }
        });
    }

    /**
     * Replaces any earlier listener; only the latest one receives add-slot taps.
     */
    public void setOnAddPictureClickListener(CommentOrderAdapter.OnPictureClickListener listener) {
        this.addPictureClickListener = listener;
    }

    /**
     * Called with the picture adapter, the tapped view and the position of the outer comment row.
     */
    public interface OnPictureClickListener {
        void onPictureClick(BaseQuickAdapter adapter, View view, int position);
    }

}
