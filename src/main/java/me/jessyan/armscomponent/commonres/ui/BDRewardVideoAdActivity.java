/*
 * Plays one rewarded video ad from the Baidu mobads SDK for the slot id and orientation given to
 * start, and reports back through onActivityResult with request code 275. initData passes the
 * extras to loadAd, which creates the ad with a listener and loads it. The listener shows the ad
 * after its video downloads, reloads on download failure until the retry limit, and finishes on
 * failure or completion. The caller gets RESULT_OK only when playCompletion runs without an
 * earlier skip; the SDK's reward verification flag plays no part.
 */
package me.jessyan.armscomponent.commonres.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonsdk.utils.MessageHandler;

public class BDRewardVideoAdActivity extends BaseActivity implements MessageHandler.HandlerCallback {
    private Context context;
    private boolean adLoaded = false;
    private boolean adClosed = false;
    /**
     * Set only by onAdSkip and never cleared, so a skip in any attempt blocks the result for the
     * rest of the activity.
     */
    private boolean skipped = false;
    private final MessageHandler handler = new MessageHandler(this);
    /**
     * Compared after increment: with 1 and 3, failures one to three reload and the fourth closes,
     * giving four load attempts at most.
     */
    private int retryCount = 1;
    private int maxRetries = 3;
    /**
     * Reassigned by every loadAd; callbacks call show on whichever ad is current.
     */
    public RewardVideoAd ad;

    public static void start(Activity activity, String codeId, int orientation) {
        Bundle bundle = new Bundle();
        bundle.putString("codeId", codeId);
        bundle.putInt("orientation", orientation);
        Intent intent = new Intent(activity, BDRewardVideoAdActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 275);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_video_ad;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        this.context = this;
        Bundle bundle = this.getIntent().getExtras();
        // Missing extras mean no load at all; the activity remains on its empty layout.
        if (null != bundle) {
            this.loadAd(bundle.getString("codeId"), bundle.getInt("orientation"));
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    /**
     * Every message falls to the empty default branch.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
        }
    }

    public void loadAd(String codeId, int orientation) {
        // A null or empty slot id closes the activity with a toast, so the caller receives a
        // cancelled result.
        if (TextUtils.isEmpty(codeId)) {
            this.showToast("广告位ID为空或不可用!");
            this.closeActivity();
            return;
        }
        ad = new RewardVideoAd(this, codeId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose(float playScale) {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdFailed(String reason) {
                showToast("视频广告请求失败：" + reason);
                // Guarded so a failure arriving after the activity began finishing does not call
                // finish again.
                if (!isFinishing()) {
                    closeActivity();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // The ad is shown as soon as its video is downloaded, not on onAdLoaded.
                ad.show();
            }

            @Override
            public void onVideoDownloadFailed() {
                if (retryCount++ > maxRetries) {
                    if (!isFinishing()) {
                        showToast("视频广告加载失败!");
                        closeActivity();
                    }
                } else {
                    // Each retry creates a new RewardVideoAd and listener; counters and the
                    // skipped flag persist on the activity.
                    loadAd(codeId, orientation);
                }
            }

            @Override
            public void playCompletion() {
                // Only a completion without a prior skip sets RESULT_OK; closing happens in both
                // cases.
                if (!skipped) {
                    showToast("视频广告播放完成");
                    setResult(Activity.RESULT_OK);
                }

                if (!isFinishing()) {
                    closeActivity();
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                skipped = true;
                showToast("未完整观看完,无法获得奖励");
            }

            @Override
            public void onAdLoaded() {

            }

            // The verification flag is ignored; the result depends solely on playCompletion and
            // skipped.
            @Override
            public void onRewardVerify(boolean rewardVerify) {
            }
        });
        ad.load();
    }

    public void showToast(@NonNull String message) {
        if(!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    public void closeActivity() {
        this.finish();
    }
}
