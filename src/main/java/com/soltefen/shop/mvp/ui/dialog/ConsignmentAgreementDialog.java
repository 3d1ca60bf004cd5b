/*
 * Shows the consignment agreement in a full-width dialog with a checkbox whose text links to the
 * agreement, plus a submit button. Tapping the linked title calls onAgreementRead. Submitting with
 * the box ticked dismisses the dialog and calls onAgreementConfirmed, while submitting unticked
 * only shows a toast. The listener is looked up at tap time, so setListener can be called at any
 * point before the user taps.
 */
package com.soltefen.shop.mvp.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.soltefen.shop.R;

/**
 * 寄售协议弹窗
 */
public class ConsignmentAgreementDialog extends DialogFragment {

    /**
     * Holds this fragment so the anonymous submit handler can dismiss it.
     */
    private DialogFragment dialog;
    private CheckBox checkBox;
    private Button submitButton;
    public Context context;
    /**
     * Set through setListener; while it is null both taps do nothing beyond the unticked-box
     * toast.
     */
    private AgreementListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fields are filled in onCreateView, so they are usable only after the view has been
        // created; context feeds the color lookup for the link text.
        dialog = this;
        context = getContext();
        View view = inflater.inflate(R.layout.dialog_consignment_agreement, container);
        checkBox = view.findViewById(R.id.checkbox);
        submitButton = view.findViewById(R.id.btnSubmit);
        // 去除标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Only the 《寄售协议》 part is clickable and drawn in the theme color; the 已阅读并同意 prefix keeps
        // the checkbox's own style.
        SpanUtils.with(checkBox)
                .append("已阅读并同意")
                .append("《寄售协议》")
                .setForegroundColor(ContextCompat.getColor(context, R.color.public_text_theme))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if(listener != null){
                            listener.onAgreementRead(); // 点击查看协议
                        }
                    }
                })
                .create();


        // 提交按钮事件
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tick check comes first, so an unticked box shows the toast even when no
                // listener is set.
                if(!checkBox.isChecked()){
                    ToastUtils.showShort("请先阅读并勾选《寄售协议》");
                    return;
                }
                // With no listener a ticked submit does nothing, and the dialog also stays open
                // because dismiss sits inside this check.
                if(listener != null){
                    dialog.dismiss(); //关闭弹窗
                    listener.onAgreementConfirmed(); // 同意协议点击确定
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        // 宽度铺满，高度自适应
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Applied on each resume, before super.onResume, so the dialog window spans the full
        // screen width and is only as tall as its content.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);

        super.onResume();
    }

    /**
     * Returns this so it can be chained right after construction, as in new
     * ConsignmentAgreementDialog().setListener(l).
     */
    public ConsignmentAgreementDialog setListener(AgreementListener listener) {
        this.listener = listener;
        return this;
    }

    public interface AgreementListener {
        void onAgreementRead(); // 阅读
        void onAgreementConfirmed(); // 同意
    }
}
