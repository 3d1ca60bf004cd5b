/*
 * Full-screen portrait camera screen built on JCameraView that takes a photo or records a video,
 * saves a JPEG and returns its path to the caller through onActivityResult. start passes the
 * requested feature value under "state". initData reads that value, sets up the view and registers
 * listeners for errors, capture results and the side buttons. A photo is saved as is; for a video
 * the first frame is saved as a JPEG and the video location is returned beside it. onResume and
 * onPause are forwarded so the camera view follows the activity lifecycle.
 */
package me.jessyan.armscomponent.commonres.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.io.File;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonsdk.utils.FileUtils;

/**
 * Stays 259 when there are no extras or no "state" key.
 */
public class CameraActivity extends BaseActivity {
    private int cameraFeatures = 259;
    private JCameraView cameraView;
    private Context context;

    /**
     * Uses request code 260 for callers that do not pick one.
     */
    public static void start(Activity activity, int cameraFeatures) {
         start(activity, cameraFeatures, 260);
    }

    public static void start(Activity activity, int cameraFeatures, int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("state", cameraFeatures);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_camera;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        this.context = this;
        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            this.cameraFeatures = bundle.getInt("state", 259);
        }

        // Fullscreen window flag and portrait lock are applied before the content view is
        // attached.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.setContentView(R.layout.activity_camera);
        this.cameraView = this.findViewById(R.id.jcameraview);
        // Recorded videos go to a JCamera folder at the external storage root, apart from the
        // JPEGs written via FileUtils.
        this.cameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath() + File.separator + "JCamera");
        // The later setFeatures call, with the requested value, is the one left in effect.
        this.cameraView.setFeatures(259);
        this.cameraView.setMediaQuality(1600000);
        this.cameraView.setFeatures(this.cameraFeatures);
        // Both error kinds are handled alike: a missing-permission toast, then closing without
        // setting a result.
        this.cameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                showToast(getString(R.string.public_lack_of_permissions));
                closeActivity();
            }

            @Override
            public void AudioPermissionError() {
                showToast(getString(R.string.public_lack_of_permissions));
                closeActivity();
            }
        });

        this.cameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                // The file name is the current time in milliseconds plus ".jpg", under the storage
                // path from FileUtils.
                String imagePath = FileUtils.getStoragePath(CameraActivity.this.context)
                        + File.separator + System.currentTimeMillis() + ".jpg";

                // Only a successful save returns RESULT_OK with the path; if saving fails, the
                // activity stays open with no result set.
                if(ImageUtils.save(bitmap, imagePath, Bitmap.CompressFormat.JPEG)) {
                    Intent intent = new Intent();
                    intent.putExtra("imagePath", imagePath);
                    CameraActivity.this.setResult(Activity.RESULT_OK, intent);
                    CameraActivity.this.finish();
                }
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // The first frame is saved as a JPEG preview; the result carries both its path
                // under "imagePath" and the view's video location under "videoUrl".
                String imagePath = FileUtils.getStoragePath(CameraActivity.this.context)
                        + File.separator + System.currentTimeMillis() + ".jpg";
                if(ImageUtils.save(firstFrame, imagePath, Bitmap.CompressFormat.JPEG)) {
                    Intent intent = new Intent();
                    intent.putExtra("imagePath", imagePath);
                    intent.putExtra("videoUrl", url);
                    CameraActivity.this.setResult(Activity.RESULT_OK, intent);
                    CameraActivity.this.finish();
                }
            }
        });

        // The left button finishes without setResult, so the caller sees a cancelled result.
        this.cameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                CameraActivity.this.finish();
            }
        });

        this.cameraView.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {
            }
        });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    /**
     * The decor view flags are set again on every start; below KitKat only
     * SYSTEM_UI_FLAG_FULLSCREEN is set.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().getDecorView().setSystemUiVisibility(5894);
        } else {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hands the lifecycle on to the camera view so it resumes along with the activity.
        this.cameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the camera view together with the activity.
        this.cameraView.onPause();
    }

    /**
     * Empty messages are dropped rather than shown as a blank toast.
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
