/*
 * Shows a full-width popup at the bottom of the screen with two payment choices and reports the
 * tapped choice through a PaymentMethodListener. The constructor inflates the layout and builds
 * the popup with an initializer that looks up the buttons and wires their clicks. show dims the
 * host window to 0.8 alpha, and a dismiss listener puts it back to 1, so the dimming lasts only
 * while the popup is open. The context must be an Activity, because the dimming casts it to one.
 */
package com.soltefen.user.mvp.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.jess.arms.widget.CustomPopupWindow;
import com.soltefen.user.R;

public class PaymentMethodPopupwindow {
    private RadioButton wechatButton;
    private RadioButton alipayButton;
    private ImageButton closeButton;

    private Context context;
    private CustomPopupWindow popup;

    /**
     * Public and replaceable through the setter below; while it is null, taps on either payment
     * button are ignored.
     */
    public PaymentMethodListener listener;

    public PaymentMethodPopupwindow(Context context, PaymentMethodListener listener) {
        this.context = context;
        this.listener = listener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwind_payment_methods, null, false);
        // viewInitializer is a field, but field initializers run before the constructor body, so
        // it is already assigned when handed to the builder.
        popup = CustomPopupWindow.builder().contentView(contentView).isWrap(true).customListener(viewInitializer).build();
        // Restores the dimming on every dismissal, whether from the close button or from any other
        // path that closes the popup.
        popup.setOnDismissListener(dismissListener);
    }

    CustomPopupWindow.CustomPopupWindowListener viewInitializer = new CustomPopupWindow.CustomPopupWindowListener() {
        @Override
        public void initPopupView(View contentView) {
            closeButton = contentView.findViewById(R.id.ibtn_close);
            alipayButton = contentView.findViewById(R.id.rbtn_alipay);
            wechatButton = contentView.findViewById(R.id.rbtn_wechat);

            // Both payment buttons share one listener, which tells them apart by view id.
            alipayButton.setOnClickListener(clickListener);
            wechatButton.setOnClickListener(clickListener);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any id other than the two payment buttons falls through without a callback.
            int resId = v.getId();
            if (listener != null) {
                if (resId == R.id.rbtn_wechat) {
                    listener.onWechatSelected();
                } else if (resId == R.id.rbtn_alipay) {
                    listener.onAlipaySelected();
                }
            }
        }
    };

    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    };

    public void setWindowAlpha(float alpha) {
        // Precondition: the context given to the constructor must be an Activity, otherwise this
        // cast throws ClassCastException.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void show(View anchor) {
        setWindowAlpha(0.8f);
        // Width is forced to the full screen each time before showing, and the popup is anchored
        // to the bottom edge.
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss(){
        popup.dismiss();
    }

    public void setOnPaymentMethodChangeListener(PaymentMethodListener listener) {
        this.listener = listener;
    }

    public interface PaymentMethodListener {

        void onWechatSelected();

        void onAlipaySelected();

    }

}
