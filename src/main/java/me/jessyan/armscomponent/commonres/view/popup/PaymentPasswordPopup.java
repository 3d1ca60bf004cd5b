/*
 * A bottom PopupWindow for a payment, showing a title, an optional subtitle, the formatted amount,
 * a close button and a password field. Every text change sends the field's whole current text,
 * together with the popup, to the listener. The listener therefore decides when the input is
 * complete and closes the popup itself. The content view is inflated inline because PopupWindow
 * takes it in the constructor.
 */
package me.jessyan.armscomponent.commonres.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonsdk.utils.PriceFormatter;

/**
 * 输入 6 位支付密码的底部弹窗, 每次输入变化都回调当前内容
 */
public class PaymentPasswordPopup extends PopupWindow {

    public PaymentPasswordPopup(Context context, String title, String subtitle, float amount, OnPasswordInputListener listener) {
        // Inflated with no parent, since the popup window becomes the view's only container.
        super(LayoutInflater.from(context).inflate(R.layout.public_popup_payment_password, null, false),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable lets the focusable popup close on the back key and on outside
        // touches.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        View view = getContentView();
        ((TextView) view.findViewById(R.id.public_tv_pay_title)).setText(title);
        TextView tvSubtitle = view.findViewById(R.id.public_tv_pay_subtitle);
        tvSubtitle.setText(subtitle);
        // The subtitle is hidden when it is null or empty, so no blank row remains.
        tvSubtitle.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.public_tv_pay_amount)).setText("￥" + PriceFormatter.format(amount));
        view.findViewById(R.id.public_tv_pay_close).setOnClickListener(v -> dismiss());
        EditText etPassword = view.findViewById(R.id.public_et_pay_password);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit, including deletions. For example, typing 1, 2, 3 sends
                // "1", "12", "123", and clearing the field sends "".
                if (listener != null) {
                    listener.onPasswordInput(PaymentPasswordPopup.this, s.toString());
                }
            }
        });
    }

    /**
     * Pinned to the bottom of the anchor's window.
     */
    public void show(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public interface OnPasswordInputListener {
        void onPasswordInput(PopupWindow popupWindow, String password);
    }
}
