/*
 * A DialogFragment alert telling the user the balance is too low; its positive button opens the
 * recharge page by route path through ArmsRouter and its negative button only closes the alert.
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
 * 余额不足提示, 可前往充值
 */
public class PublicNoBalanceDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // AlertDialog buttons close the dialog after their handler runs, and a null handler on
        // cancel means it just closes.
        return new AlertDialog.Builder(requireContext())
                .setTitle("温馨提示")
                .setMessage("您的余额不足, 请先充值")
                .setPositiveButton("去充值", (dialog, which) -> ArmsRouter.navigation(requireContext(), "/user/RechargeActivity"))
                .setNegativeButton("取消", null)
                .create();
    }
}
