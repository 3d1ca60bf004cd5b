/*
 * Loads a rewarded video ad for the code id and orientation passed in the launch extras, shows it
 * once the ad SDK reports the video cached, and finishes with RESULT_OK only when the video plays
 * to the end. launch packs the extras and starts this screen for a result. initData reads the
 * extras, creates the SDK loader and calls loadAd. The load listener stores the ad and attaches a
 * playback listener, the cached callback posts message 1, and handleMessage shows the ad. Load
 * errors, video errors and closing the ad all finish the activity.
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

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonsdk.core.AdManager;
import me.jessyan.armscomponent.commonsdk.utils.LoginUtils;
import me.jessyan.armscomponent.commonsdk.utils.MessageHandler;

public class TTRewardVideoAdActivity extends BaseActivity implements MessageHandler.HandlerCallback {

    private TTAdNative adNative;
    private TTRewardVideoAd rewardVideoAd;

    private final MessageHandler messageHandler = new MessageHandler(this);
    private Context context;

    public static void launch(Activity activity, String codeId, int orientation) {
        Bundle bundle = new Bundle();
        bundle.putString("codeId", codeId);
        bundle.putInt("orientation", orientation);
        Intent intent = new Intent(activity, TTRewardVideoAdActivity.class);
        intent.putExtras(bundle);
        // The caller sees request code 274 in its onActivityResult; only onVideoComplete sets
        // RESULT_OK, so every other way out finishes with no result and reads as a cancel.
        activity.startActivityForResult(intent, 274);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_video_ad;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        Bundle bundle = getIntent().getExtras();
        // With no extras nothing is loaded and the screen stays open showing only its layout; a
        // missing orientation extra reads as 0.
        if (bundle != null) {
            String codeId = bundle.getString("codeId");
            int orientation = bundle.getInt("orientation");

            //step2:创建TTAdNative对象,用于调用广告请求接口
            adNative = AdManager.get().createAdNative(context);
            //step3:申请部分权限
            AdManager.get().requestPermissionIfNecessary(context);

            loadAd(codeId, orientation);

        }

    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Message 1 is sent only from onRewardVideoCached, and this relies on
            // onRewardVideoAdLoad having stored rewardVideoAd before that callback arrives.
            case 1:
                //step4:广告缓存完成后展示
                rewardVideoAd.showRewardVideoAd(this);
                break;


        }
    }


    /**
     * 加载广告
     *
     * @param codeId      广告ID
     * @param orientation 屏幕方向
     */
    public void loadAd(String codeId, int orientation) {
        //step5:创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                .setUserID(LoginUtils.getInstance().getUserId() + "")//用户id
                .setOrientation(orientation)//设置横竖屏
                .setMediaExtra("media_extra")
                .setAdLoadType(TTAdLoadType.PRELOAD)

                .build();
        //step6:请求广告
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // A load failure shows the SDK message, unless it is empty, and finishes without a
            // result.
            @Override
            public void onError(int code, String message) {
                showToast(message);
                close();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Kept in a field because the ad is shown later, in handleMessage, not inside this
                // callback.
                rewardVideoAd = ad;

                rewardVideoAd.setRewardAdInteractionListener(
                        new TTRewardVideoAd.RewardAdInteractionListener() {

                            @Override
                            public void onAdShow() {

                            }

                            @Override
                            public void onAdVideoBarClick() {

                            }

                            @Override
                            public void onVideoError() {
                                close();
                            }

                            @Override
                            public void onSkippedVideo() {

                            }

                            // If onVideoComplete already ran, the RESULT_OK it set stands;
                            // otherwise closing the ad leaves the caller with a cancel.
                            @Override
                            public void onAdClose() {
                                close();
                            }

                            @Override
                            public void onVideoComplete() {
                                LogUtils.d("rewardVideoAd complete");
                                // This is the only place a success result is set; onRewardVerify
                                // only logs, so the caller's result depends on full playback
                                // alone.
                                setResult(RESULT_OK);
                                close();
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                //奖励校验回调
                                LogUtils.d("verify:" + rewardVerify + " amount:" + rewardAmount +
                                        " name:" + rewardName);

                            }
                        });


            }

            @Override
            public void onRewardVideoCached() {
                LogUtils.d("rewardVideoAd video cached");
                // Showing is handed to the handler instead of being done inside this SDK callback.
                messageHandler.sendEmptyMessage(1);
            }

            // Left empty; only the no-argument cached callback triggers showing.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {

            }
        });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * TextUtils.isEmpty also covers null, so a null message shows no toast.
     */
    public void showToast(@NonNull String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }


    public void close() {
        this.finish();
    }

}
