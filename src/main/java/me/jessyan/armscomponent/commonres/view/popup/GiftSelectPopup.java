/*
 * Shows a GiftSelectView in a full-width, focusable PopupWindow at the bottom of the screen. The
 * gifts and the listener are fixed at construction. The view only forwards its close button to the
 * listener, so the listener's onClose must call dismissPopup itself.
 */
package me.jessyan.armscomponent.commonres.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.List;

import me.jessyan.armscomponent.commonres.view.GiftSelectView;
import me.jessyan.armscomponent.commonsdk.entity.GiftBean;

/**
 * 底部弹出的选礼物窗口
 */
public class GiftSelectPopup {
    private final PopupWindow popupWindow;

    public GiftSelectPopup(Context context, List<GiftBean> gifts, GiftSelectView.OnGiftSelectListener listener) {
        GiftSelectView view = new GiftSelectView(context);
        view.setGifts(gifts);
        view.setOnGiftSelectListener(listener);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background, together with setOutsideTouchable, lets a touch outside the
        // popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    public void showPopup(View anchor) {
        // The anchor only provides the window to attach to; the popup sits at the bottom with no
        // offset.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismissPopup() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }
}
