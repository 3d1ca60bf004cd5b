/*
 * Runs a 60-second countdown on a TextView. start disables the view and writes the remaining
 * seconds into its text on each tick. onFinish re-enables the view with a retry label. cancel
 * stops a running timer and restores the text captured at construction.
 */
package me.jessyan.armscomponent.commonres.imageloader;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * 获取验证码按钮的 60 秒倒计时, 倒计时中不可点击
 */
public class CountDownHelper {
    private static final long TOTAL = 60_000;
    private final TextView textView;
    private final CharSequence originalText;
    private CountDownTimer timer;

    public CountDownHelper(TextView textView) {
        this.textView = textView;
        // Captured once, so cancel restores the text the view had when the helper was created.
        this.originalText = textView.getText();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        textView.setOnClickListener(listener);
    }

    public void start() {
        // Stops any earlier countdown first, so two timers never write to the same view.
        cancel();
        textView.setEnabled(false);
        timer = new CountDownTimer(TOTAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59001 ms left shows "60s", and 58000 ms shows "58s".
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText("重新获取");
            }
        }.start();
    }

    public void cancel() {
        // timer stays set after onFinish, so a later cancel also replaces the retry label with the
        // original text.
        if (timer != null) {
            timer.cancel();
            timer = null;
            textView.setEnabled(true);
            textView.setText(originalText);
        }
    }
}
