/*
 * A DialogFragment confirm box configured by chained setters: a title, a message and up to two
 * buttons. The setters only store fields, and onCreateView reads those fields when it builds the
 * view, so they must be set before the dialog is shown. A button whose text is null is hidden. A
 * button with text but no listener just dismisses the dialog.
 */
package me.jessyan.armscomponent.commonres.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import me.jessyan.armscomponent.commonres.R;

/**
 * 确认框: 标题, 内容, 确定和取消按钮
 */
public class PublicConfirmDialog extends DialogFragment {
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private OnButtonClickListener positiveListener;
    private OnButtonClickListener negativeListener;

    /**
     * Returns this so calls chain, for example new
     * PublicConfirmDialog().setTitle(a).setMessage(b).setPositiveButton(c, null).
     */
    public PublicConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public PublicConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Passing null text hides the positive button.
     */
    public PublicConfirmDialog setPositiveButton(String text, OnButtonClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public PublicConfirmDialog setNegativeButton(String text, OnButtonClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.public_dialog_confirm, container, false);
        ((TextView) view.findViewById(R.id.public_dialog_title)).setText(title);
        ((TextView) view.findViewById(R.id.public_dialog_message)).setText(message);
        // Both buttons go through the same rule in bindButton.
        bindButton(view.findViewById(R.id.public_dialog_positive), positiveText, positiveListener);
        bindButton(view.findViewById(R.id.public_dialog_negative), negativeText, negativeListener);
        return view;
    }

    private void bindButton(TextView button, String text, OnButtonClickListener listener) {
        // A null text sets the button to GONE, which frees its space; an empty string still shows
        // an empty button.
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        // A listener replaces the default dismiss, so the listener must call dismiss on the dialog
        // it receives if the dialog should close.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(this, v);
            } else {
                dismiss();
            }
        });
    }

    /**
     * Receives the dialog fragment along with the clicked view, so the handler can dismiss it.
     */
    public interface OnButtonClickListener {
        void onClick(DialogFragment dialog, View view);
    }
}
