/*
 * A Dialog that shows a loading layout with a message text; a touch outside does not close it, and
 * setTitle(int) writes the message instead of a window title.
 */
package me.jessyan.armscomponent.commonres.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import me.jessyan.armscomponent.commonres.R;

/**
 * 加载中提示框
 */
public class LoadingDialog extends Dialog {
    private final TextView tvMessage;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.public_dialog_loading);
        // Only outside touches are blocked; the Dialog default still lets the back key cancel it.
        setCanceledOnTouchOutside(false);
        tvMessage = findViewById(R.id.public_tv_loading);
    }

    /** 提示文字 */
    @Override
    public void setTitle(int titleId) {
        // Only the resource-id overload is redirected. setTitle(CharSequence) keeps Dialog's own
        // behavior.
        tvMessage.setText(titleId);
    }
}
