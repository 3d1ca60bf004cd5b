/*
 * A DialogFragment alert telling the user to log in; its positive button opens the login page by
 * route path through ArmsRouter and its negative button only closes the alert.
 */
package me.jessyan.armscomponent.commonres.view.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import me.jessyan.armscomponent.commonsdk.utils.ArmsRouter;

/**
 * 未登录提示, 可前往登录
 */
public class PublicNoLoginDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // AlertDialog buttons close the dialog after their handler runs, and a null handler on
        // cancel means it just closes.
        return new AlertDialog.Builder(requireContext())
                .setTitle("温馨提示")
                .setMessage("您还没有登录, 请先登录")
                .setPositiveButton("去登录", (dialog, which) -> ArmsRouter.navigation(requireContext(), "/login/LoginActivity"))
                .setNegativeButton("取消", null)
                .create();
    }
}
