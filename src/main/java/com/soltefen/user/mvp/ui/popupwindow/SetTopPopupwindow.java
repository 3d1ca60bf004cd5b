/*
 * Shows a full-screen popup that summarises one user's top-placement data from an OptionEntity and
 * offers to buy another placement with coins. The constructor keeps the entity and builds the
 * popup, whose initializer fills every view from it and starts a countdown when placement time
 * remains. A tap on the purchase button passes the entity's price to a SetTopListener, and a tap
 * on the rl_window view closes the popup. show dims the host Activity window to 0.8 alpha, and the
 * dismiss listener restores full opacity.
 */
package com.soltefen.user.mvp.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.widget.CustomPopupWindow;
import com.soltefen.user.R;
import com.soltefen.user.mvp.model.entity.OptionEntity;
import com.shehuan.niv.NiceImageView;

import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;

public class SetTopPopupwindow {
    private NiceImageView avatarView;
    private TextView rankText;
    private TextView nicknameText;
    private TextView ageText;
    private TextView levelNameText;
    private TextView addressText;
    private TextView signatureText;
    private TextView settopTimeText;
    private TextView settopNumberText;
    private TextView settopTotalText;
    private CountdownView countdownView;
    private Button setTopButton;

    private Context context;
    private CustomPopupWindow popup;

    /**
     * Read both when the views are filled and on each purchase tap, so it must not be null.
     */
    private OptionEntity rankInfo;
    private SetTopListener listener;

    public SetTopPopupwindow(Context context, OptionEntity rankInfo, SetTopListener listener) {
        this.context = context;
        this.rankInfo = rankInfo;
        this.listener = listener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwind_user_set_top, null, false);
        // Same construction order as the payment popup: viewInitializer and clickListener are
        // fields already set by the time the builder receives them.
        popup = CustomPopupWindow.builder().contentView(contentView).isWrap(true).customListener(viewInitializer).build();
        popup.setOnDismissListener(dismissListener);
    }

    CustomPopupWindow.CustomPopupWindowListener viewInitializer = new CustomPopupWindow.CustomPopupWindowListener() {
        @Override
        public void initPopupView(View contentView) {
            avatarView = contentView.findViewById(R.id.iv_avatar);
            rankText = contentView.findViewById(R.id.tv_current_rank);
            nicknameText = contentView.findViewById(R.id.tv_nickname);
            ageText = contentView.findViewById(R.id.tv_age);
            levelNameText = contentView.findViewById(R.id.tv_level_name);
            addressText = contentView.findViewById(R.id.tv_address);
            signatureText = contentView.findViewById(R.id.tv_signature);
            settopTimeText = contentView.findViewById(R.id.tv_settop_time);
            countdownView = contentView.findViewById(R.id.cv_surplus_time);
            settopNumberText = contentView.findViewById(R.id.tv_settop_number);
            settopTotalText = contentView.findViewById(R.id.tv_settop_total);
            setTopButton = contentView.findViewById(R.id.btn_set_top);

            setTopButton.setOnClickListener(clickListener);
            // The rl_window view shares the click listener with the purchase button; its tap only
            // dismisses.
            contentView.findViewById(R.id.rl_window).setOnClickListener(clickListener);

            rankText.setText(String.format("当前排名： %s", rankInfo.getRank()));
            ImageLoader.loadAvatar(context, rankInfo.getAvatarUrl(), avatarView);
            nicknameText.setText(rankInfo.getNickname());
            ageText.setText(String.valueOf(rankInfo.getAge()));
            // Only sex value 2 picks the girl background; any other value, including 0 or unknown
            // codes, gets the boy background.
            ageText.setBackgroundResource(rankInfo.getSex() == 2 ? R.drawable.ic_girl_bg : R.drawable.ic_boy_bg);
            long stickExcessTime = rankInfo.getStickExcessTime();
            // The countdown and its label are made visible only for a positive remaining time; at
            // zero or below they keep whatever visibility the layout gives them and no countdown
            // starts.
            if (stickExcessTime > 0) {
                settopTimeText.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.VISIBLE);
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView countdownView) {
                        ToastUtils.showShort("置顶时间结束");
                    }
                });
                // remaining time is given in seconds
                countdownView.start(stickExcessTime*1000);
            }
            // %d requires getStickNumber to return an integer type, and %.0f below requires a
            // float or double; the prices are rounded half-up with no decimals, so 12.5 shows as
            // 13 and 12.4 as 12.
            settopNumberText.setText(String.format("置顶次数（%d）",rankInfo.getStickNumber()));
            settopTotalText.setText(String.format("已消耗金币（%.0f）",rankInfo.getStickTotalPrice()));
            setTopButton.setText(String.format("金币置顶（%.0f金币）",rankInfo.getStickPrice()));
        }

    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int resId = v.getId();
            // The two checks are independent: a purchase tap calls the listener but leaves the
            // popup open, so closing it after buying is left to the caller.
            if (resId == R.id.btn_set_top && listener != null) {
                // The price reported is the same getStickPrice value shown on the button text.
                listener.onSetTop(rankInfo.getStickPrice());
            }
            if (resId == R.id.rl_window){
                popup.dismiss();
            }

        }
    };

    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            // Undoes the 0.8 alpha set in show.
            setWindowAlpha(1f);
        }
    };

    public void setWindowAlpha(float alpha) {
        // Precondition: the context must be an Activity, or this cast throws ClassCastException.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void show(View anchor) {
        setWindowAlpha(0.8f);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Unlike the payment popup, height is also forced to full screen, so the popup covers the
        // whole window.
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss(){
        popup.dismiss();
    }

    public interface SetTopListener {
        /**
         * Receives the price per top placement from rankInfo.
         */
        void onSetTop(float price);
    }

}
