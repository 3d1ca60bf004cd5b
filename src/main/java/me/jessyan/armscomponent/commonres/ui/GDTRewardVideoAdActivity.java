/*
 * Shows one rewarded video ad from the com.qq.e SDK for the slot id given to start, and returns to
 * the caller through onActivityResult. initData passes the extras to loadAd, which creates the ad
 * with a listener and starts loading. When the video is cached, the listener sends message 1 to
 * the activity's MessageHandler, and handleMessage then shows the ad. The activity finishes on
 * completion, on close, or once error retries run out, and sets RESULT_OK only in onVideoComplete.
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

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonsdk.utils.MessageHandler;

public class GDTRewardVideoAdActivity extends BaseActivity implements MessageHandler.HandlerCallback {
    private Context context;
    private boolean adLoaded = false;
    private boolean adClosed = false;
    /**
     * Checked after increment against maxRetries = 3: errors one to three reload, and the fourth
     * toasts and closes, so there are at most four loads.
     */
    private int retryCount = 1;
    private int maxRetries = 3;
    private final MessageHandler handler = new MessageHandler(this);
    /**
     * Replaced on each loadAd; handleMessage shows whichever instance is current when message 1
     * arrives.
     */
    private RewardVideoAD rewardAd;

    public static void start(Activity activity, String codeId, int orientation) {
        Bundle bundle = new Bundle();
        bundle.putString("codeId", codeId);
        bundle.putInt("orientation", orientation);
        Intent intent = new Intent(activity, GDTRewardVideoAdActivity.class);
        intent.putExtras(bundle);
        // Request code 274, the same one BDFullScreenVideoAdActivity.start uses.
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
        if (null != bundle) {
            // orientation is only carried along for reloads; the SDK constructor receives just the
            // activity, id and listener.
            this.loadAd(bundle.getString("codeId"), bundle.getInt("orientation"));
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void handleMessage(Message msg) {
        // what == 1 is sent only by onVideoCached; any other value is ignored.
        switch (msg.what) {
            case 1:
                this.rewardAd.showAD(this);
                break;
            default:
                break;
        }

    }

    public void loadAd(final String codeId, final int orientation) {
        this.rewardAd = new RewardVideoAD(this, codeId,
                new RewardVideoADListener() {

            @Override
            public void onVideoCached() {

                // Showing is handed to handleMessage through the handler instead of calling showAD
                // inside the callback.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onVideoComplete() {
                // Completion alone earns the result; onReward is left empty and no skip state is
                // tracked.
                setResult(Activity.RESULT_OK);
                closeActivity();
            }

            @Override
            public void onADClose() {
                // Closing before completion finishes with the cancelled result unless
                // onVideoComplete already ran.
                closeActivity();
            }

            @Override
            public void onError(AdError adError) {
                if(retryCount++ > maxRetries) {
                    // The guard keeps a late error from toasting and finishing an activity already
                    // on its way out.
                    if(!isFinishing()) {
                        showToast("视频广告请求失败:" + adError.getErrorMsg());
                        closeActivity();
                    }
                } else {
                    // Each retry builds a new RewardVideoAD and listener; retryCount stays on the
                    // activity so attempts accumulate.
                    loadAd(codeId, orientation);
                }
            }
            @Override
            public void onADClick() {

            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onADLoad() {

            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onReward(Map<String, Object> map) {

            }
        });
        this.rewardAd.loadAD();
    }

    /**
     * Empty messages are skipped instead of showing a blank toast.
     */
    public void showToast(@NonNull String message) {
        if(!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    public void closeActivity() {
        this.finish();
    }
}
