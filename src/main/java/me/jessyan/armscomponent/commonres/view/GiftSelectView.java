/*
 * Inflates a gift picker panel: a four-column grid of gifts, a quantity counter, and send, record
 * and close buttons. The view keeps its own gift list, the selected index and the count, and the
 * inner adapter reads and writes these same fields. A tap on a cell moves the selection and
 * rebinds every cell so the highlight follows it. Send hands the count and the selected gift to
 * the listener, or shows a toast when nothing is selected. Record and close only forward to the
 * listener, so the listener decides what closing means.
 */
package me.jessyan.armscomponent.commonres.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;
import me.jessyan.armscomponent.commonsdk.entity.GiftBean;
import me.jessyan.armscomponent.commonsdk.utils.PriceFormatter;

/**
 * 选礼物: 礼物网格, 数量加减, 赠送; 也可查看礼物记录或关闭
 */
public class GiftSelectView extends FrameLayout {
    /**
     * This view owns the list. setGifts clears it and copies the caller's items in, so later
     * changes to the caller's list object do not reach the grid.
     */
    private final List<GiftBean> gifts = new ArrayList<>();
    private final TextView tvCount;
    /**
     * Index into gifts of the highlighted cell, or -1 when nothing is selected. Send refuses to
     * fire while it is negative.
     */
    private int selected = -1;
    /**
     * Quantity to send. setCount keeps it at 1 or more.
     */
    private int count = 1;
    private OnGiftSelectListener listener;

    public GiftSelectView(Context context) {
        this(context, null);
    }

    public GiftSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.public_view_gift_select, this, true);
        RecyclerView recyclerView = findViewById(R.id.public_rv_gifts);
        // Four gift cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(new GiftAdapter());
        tvCount = findViewById(R.id.public_tv_gift_count);
        // Minus at count 1 asks for 0, which setCount clamps back to 1.
        findViewById(R.id.public_tv_gift_minus).setOnClickListener(v -> setCount(count - 1));
        findViewById(R.id.public_tv_gift_plus).setOnClickListener(v -> setCount(count + 1));
        // With no listener set, a valid send does nothing.
        findViewById(R.id.public_btn_gift_send).setOnClickListener(v -> {
            if (selected < 0) {
                ToastUtils.showShort("请选择礼物");
            } else if (listener != null) {
                listener.onSend(count, gifts.get(selected));
            }
        });
        findViewById(R.id.public_tv_gift_record).setOnClickListener(v -> {
            if (listener != null) {
                listener.onGiftRecordClick();
            }
        });
        findViewById(R.id.public_tv_gift_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });
        // Writes the starting count into tvCount so the label matches the field.
        setCount(1);
    }

    public void setGifts(List<GiftBean> list) {
        gifts.clear();
        if (list != null) {
            gifts.addAll(list);
        }
        // A non-empty list selects its first gift, so send can work without a tap. An empty or
        // null list leaves nothing selected. The count is not reset here.
        selected = gifts.isEmpty() ? -1 : 0;
        ((RecyclerView) findViewById(R.id.public_rv_gifts)).getAdapter().notifyDataSetChanged();
    }

    public void setOnGiftSelectListener(OnGiftSelectListener listener) {
        this.listener = listener;
    }

    private void setCount(int value) {
        // Raises anything below 1 up to 1. There is no upper limit, so plus keeps counting.
        count = Math.max(1, value);
        tvCount.setText(String.valueOf(count));
    }

    /**
     * Binds one cell per gift from the outer view's list and selection.
     */
    private class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.public_item_gift, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GiftBean gift = gifts.get(position);
            View item = holder.itemView;
            ImageLoader.loadImage(item.getContext(), gift.getIcon(), item.findViewById(R.id.public_iv_gift_icon));
            ((TextView) item.findViewById(R.id.public_tv_gift_name)).setText(gift.getName());
            ((TextView) item.findViewById(R.id.public_tv_gift_price)).setText(PriceFormatter.format(gift.getPrice()));
            // The selected cell gets a tinted background. Every other cell is reset to
            // transparent, which clears leftovers on recycled views.
            item.setBackgroundColor(position == selected ? Color.parseColor("#FFE0B2") : Color.TRANSPARENT);
            item.setOnClickListener(v -> {
                // Reads the holder's current adapter position at click time rather than the bound
                // position. A full refresh then rebinds both the old and the new cell.
                selected = holder.getAdapterPosition();
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }
    }

    /**
     * Callbacks for the panel's send, record and close buttons.
     */
    public interface OnGiftSelectListener {
        /** 赠送 count 个 gift */
        void onSend(int count, GiftBean gift);

        void onGiftRecordClick();

        void onClose();
    }
}
