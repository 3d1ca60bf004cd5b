/*
 * Plays one full-screen video ad from the Baidu mobads SDK for the slot id and orientation given
 * to start, then returns to the caller through onActivityResult. initData reads the extras and
 * calls loadAd, which builds the ad with a listener and loads it. The listener shows the ad once
 * its video has downloaded, repeats the whole load when the download fails, and finishes the
 * activity on failure or completion. RESULT_OK is set only in playCompletion and only when no skip
 * was reported first; any other exit leaves the default cancelled result.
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

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonsdk.utils.MessageHandler;

public class BDFullScreenVideoAdActivity extends BaseActivity implements MessageHandler.HandlerCallback {
    private Context context;
    private boolean adLoaded = false;
    private boolean adClosed = false;
    /**
     * Set by onAdSkip and read by playCompletion; nothing resets it, so it stays true across later
     * reloads.
     */
    private boolean skipped = false;
    private final MessageHandler handler = new MessageHandler(this);
    /**
     * retryCount starts at 1 and is compared after increment against maxRetries = 3. Download
     * failures 1, 2 and 3 each reload, and the fourth gives up, so there are at most four loads in
     * all.
     */
    private int maxRetries = 3;
    private int retryCount = 1;
    /**
     * Replaced by each loadAd call; the listener reads this field, so ad.show() acts on the most
     * recent ad.
     */
    public FullScreenVideoAd ad;

    /**
     * Packs the slot id and orientation into extras that initData reads. Request code 274 is the
     * same one GDTRewardVideoAdActivity.start uses.
     */
    public static void start(Activity activity, String codeId, int orientation) {
        Bundle bundle = new Bundle();
        bundle.putString("codeId", codeId);
        bundle.putInt("orientation", orientation);
        Intent intent = new Intent(activity, BDFullScreenVideoAdActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 274);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_video_ad;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        this.context = this;
        Bundle bundle = this.getIntent().getExtras();
        // Without extras nothing is loaded and the activity stays open on its layout.
        if (null != bundle) {
            this.loadAd(bundle.getString("codeId"), bundle.getInt("orientation"));
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    /**
     * No message kinds are handled; every message falls to the empty default.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
        }
    }

    public void loadAd(String codeId, int orientation) {
        // A null or empty id ends the activity at once with a toast, before any SDK object is
        // made, leaving the result cancelled.
        if (TextUtils.isEmpty(codeId)) {
            this.showToast("广告位ID为空或不可用!");
            this.closeActivity();
            return;
        }
        ad = new FullScreenVideoAd(this, codeId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdClose(final float playScale) {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdFailed(String reason) {
                showToast("视频广告请求失败：" + reason);
                // The isFinishing guard stops a late callback from calling finish on an activity
                // already closing.
                if (!isFinishing()) {
                    closeActivity();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // Showing waits for the download callback; onAdLoaded does nothing.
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
                    // Reloads through loadAd, which builds a fresh ad and listener. The counters
                    // live on the activity, so they carry across attempts.
                    loadAd(codeId, orientation);
                }
            }

            @Override
            public void playCompletion() {
                // A skip reported earlier withholds RESULT_OK, but the activity still closes
                // below.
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
