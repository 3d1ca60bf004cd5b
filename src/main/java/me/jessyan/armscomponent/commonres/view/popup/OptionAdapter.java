/*
 * A BaseQuickAdapter that also owns a bottom PopupWindow listing its own items. show builds the
 * popup on the first call and reuses it afterwards. A tap on an item first dismisses the popup,
 * then forwards the click to the given listener. Subclasses bind each option in convert.
 */
package me.jessyan.armscomponent.commonres.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import me.jessyan.armscomponent.commonres.R;

/**
 * 底部弹出的选项列表, 点选后关闭再回调; 子类在 convert 中把选项显示到 tv_content
 */
public abstract class OptionAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private final Context context;
    /**
     * Null until the first show call creates it.
     */
    private PopupWindow popupWindow;

    public OptionAdapter(Context context, List<T> options, BaseQuickAdapter.OnItemClickListener listener) {
        super(R.layout.public_item_option, options);
        this.context = context;
        setOnItemClickListener((adapter, view, position) -> {
            // The popup closes first, then the click is forwarded with the same adapter, view and
            // position.
            popupWindow.dismiss();
            listener.onItemClick(adapter, view, position);
        });
    }

    public void show(View anchor) {
        // Builds the popup once; later calls only show it again.
        if (popupWindow == null) {
            View content = LayoutInflater.from(context).inflate(R.layout.public_popup_options, null, false);
            RecyclerView recyclerView = content.findViewById(R.id.public_rv_options);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // This adapter is its own list's adapter, so the items shown are the options passed to
            // the constructor.
            recyclerView.setAdapter(this);
            popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // Opaque white background; outside touches close the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
            popupWindow.setOutsideTouchable(true);
            // Cancel only closes the popup and does not call the listener.
            content.findViewById(R.id.public_tv_options_cancel).setOnClickListener(v -> popupWindow.dismiss());
        }
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
