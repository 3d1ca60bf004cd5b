/*
 * Lets the logged-in user view and edit their nickname and avatar, or log out. The views are
 * filled from the user info held by LoginUtils. The confirm button writes the nickname into that
 * object and passes it to the presenter, whose callbacks onSaveSuccess and onAvatarUploaded update
 * the screen. A new avatar goes through a chain of started activities (camera or album, then crop,
 * then upload), each step handled in onActivityResult, with the image paths kept in the saved
 * state between steps. The loading dialog is shown and hidden through showLoading and hideLoading.
 */
package com.soltefen.user.mvp.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.di.DaggerEditMemberInfoComponent;
import com.soltefen.user.mvp.contract.ModifyMemberInfoContract;
import com.soltefen.user.mvp.presenter.ModifyMemberInfoPresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;
import me.jessyan.armscomponent.commonres.imageloader.IntentUtils;
import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonres.view.popup.OptionAdapter;
import me.jessyan.armscomponent.commonsdk.entity.UserInfo;
import me.jessyan.armscomponent.commonsdk.utils.ArmsRouter;
import me.jessyan.armscomponent.commonsdk.utils.FileUtils;
import me.jessyan.armscomponent.commonsdk.utils.LoginUtils;
import me.jessyan.armscomponent.commonsdk.utils.StatusBarUtils;

/**
 * 编辑会员信息
 */
public class EditMemberInfoActivity extends BaseActivity<ModifyMemberInfoPresenter>
        implements ModifyMemberInfoContract.EditMemberInfoView {

    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.et_nickname)
    EditText etNickname;
    @BindView(R2.id.tv_phone_number)
    TextView tvPhoneNumber;

    /**
     * Order matters: onAvatarOptionSelected treats index 0 as the camera and every other index as
     * the album.
     */
    private static final String[] avatarOptions = new String[]{"拍摄", "从相册选择"};

    private FragmentActivity activity;
    /**
     * Null until LoginUtils supplies user info; while it is null, onViewClicked ignores every tap.
     */
    private UserInfo userInfo;  //用户信息
    /**
     * Built on first use in showAvatarOptions and reused for later taps.
     */
    private OptionAdapter avatarOptionsAdapter; //头像选择 弹出框
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Set just before the camera starts. Read again when result 256 arrives, to build the crop
     * source. Both paths are kept in the saved state, as the camera or the crop screen may outlive
     * this activity.
     */
    private String cameraImagePath; //拍摄路径
    /**
     * Destination of the crop; set when a crop starts and sent to uploadAvatar when the
     * REQUEST_CROP result returns.
     */
    private String cropImagePath;   //裁剪后的头像路径
    /**
     * Created on the first setLoadingVisible call.
     */
    private LoadingDialog loadingDialog;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, EditMemberInfoActivity.class);
        // Request code 515 is the same value onActivityResult handles by re-reading user info.
        activity.startActivityForResult(intent, 515);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerEditMemberInfoComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit_member_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        activity = this;
        // Restores both photo paths before anything else, so a result that arrives after
        // recreation still finds them.
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
            cropImagePath = savedInstanceState.getString("cropImagePath");
        }
        StatusBarUtils.setColor(this, ContextCompat.getColor(activity, R.color.public_white));
        StatusBarUtils.setLightMode(this, true);
        // Fills the views from locally held login info at once, then asks the presenter for user
        // info.
        refreshUserInfo();
        mPresenter.requestUserInfo();
    }

    public void refreshUserInfo() {
        // Re-reads from LoginUtils on each call; a null result returns early and leaves the views
        // as they were.
        userInfo = LoginUtils.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        ImageLoader.loadAvatar(activity, userInfo.getAvatarUrl(), ivAvatar);
        etNickname.setText(userInfo.getNickname());
        tvPhoneNumber.setText(userInfo.getPhoneNumber());
    }

    @OnClick({R2.id.iv_avatar, R2.id.btn_confirm, R2.id.btn_quit_login})
    public void onViewClicked(View view) {
        if (userInfo == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_avatar) {
            showAvatarOptions(view);
        } else if (id == R.id.btn_confirm) {
            String nickname = etNickname.getText().toString();
            // An empty nickname is rejected with a toast and nothing is sent.
            if (TextUtils.isEmpty(nickname)) {
                showMessage("昵称不能为空！");
                return;
            }
            // The held userInfo is changed in place and passed whole to the presenter.
            userInfo.setNickname(nickname);
            mPresenter.updateUserInfo(userInfo);
        } else if (id == R.id.btn_quit_login) {
            showLogoutDialog();
        }
    }

    private void showLogoutDialog() {
        // Only the positive button logs out: it removes the token key from the share_data
        // preferences, opens the login route, then finishes this screen. The negative button just
        // closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("是否确认退出？")
                .setPositiveButton("退出", (dialog, which) -> {
                    //执行退出逻辑
                    dialog.dismiss();
                    //清除数据
                    SPUtils.getInstance("share_data").remove("token");      //token
                    ArmsRouter.navigation(activity, "/login/LoginActivity");
                    killMyself();   //返回
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .create().show();
    }

    /**
     * 头像选择 弹出框
     */
    private void showAvatarOptions(View view) {
        if (avatarOptionsAdapter == null) {
            avatarOptionsAdapter = new OptionAdapter<String>(activity, Arrays.asList(avatarOptions),
                    this::onAvatarOptionSelected) {
                @Override
                public void convert(BaseViewHolder baseViewHolder, String item) {
                    baseViewHolder.setText(R.id.tv_content, item);
                }
            };
        }
        avatarOptionsAdapter.show(view);
    }

    /**
     * 头像选择 弹出框点击事件
     */
    private void onAvatarOptionSelected(BaseQuickAdapter adapter, View view, int position) {
        if (position == 0) {
            // A new image path is created and stored before the camera opens, because the
            // REQUEST_CAMERA result reads it back to find the photo.
            cameraImagePath = FileUtils.createImagePath(activity, 0);
            IntentUtils.openCamera(activity, cameraImagePath);
        } else {
            IntentUtils.pickFromAlbum(activity);
        }
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onSaveSuccess() {
        // Redraws the views from LoginUtils and sets RESULT_OK, so a caller that started this
        // screen for a result can refresh.
        refreshUserInfo();
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void onAvatarUploaded(String avatarUrl) {
        // Updates the held userInfo, so a later confirm sends the new URL along unless
        // refreshUserInfo has replaced the object first, and shows the image at once.
        userInfo.setAvatarUrl(avatarUrl);
        ImageLoader.loadImage(activity, avatarUrl, ivAvatar);
    }

    private void setLoadingVisible(boolean visible) {
        // The dialog is created and titled once; later calls only show or dismiss it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (visible) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both paths survive recreation while the camera or crop screen is in front; initData
        // reads them back.
        outState.putString("cameraImagePath", cameraImagePath);
        outState.putString("cropImagePath", cropImagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case IntentUtils.REQUEST_ALBUM:  //相册选择后裁剪
                // Album flow: a fresh crop target is made, the picked image's Uri is read from
                // data, and both go to the crop screen.
                cropImagePath = FileUtils.createImagePath(activity, 0);
                Uri sourceUri = IntentUtils.getResultUri(activity, data);
                Uri destinationUri = Uri.fromFile(new File(cropImagePath));
                IntentUtils.cropImage(activity, sourceUri, destinationUri, 1, 1, 300, 300);
                break;
            case IntentUtils.REQUEST_CAMERA:  //拍照后裁剪
                // Camera flow: the photo saved at cameraImagePath becomes the crop source and a
                // new cropImagePath becomes the destination, so cameraImagePath must still be set
                // here, which the saved state covers after recreation.
                Uri cameraUri = FileUtils.getUriForFile(new File(cameraImagePath));
                cropImagePath = FileUtils.createImagePath(activity, 0);
                Uri cropUri = Uri.fromFile(new File(cropImagePath));
                IntentUtils.cropImage(activity, cameraUri, cropUri, 1, 1, 300, 300);
                break;
            case IntentUtils.REQUEST_CROP:  //裁剪完成，上传头像
                // Both crop paths end here: the file written at cropImagePath is uploaded, and
                // onAvatarUploaded later receives the URL.
                mPresenter.uploadAvatar(cropImagePath);
                break;
            case 513:      //获取修改的昵称
                // A missing extras bundle leaves the nickname unchanged.
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String nickname = bundle.getString("nickname");
                    userInfo.setNickname(nickname);
                    etNickname.setText(nickname);
                }
                break;
            case 515:      //刷新用户信息
                // Result of a screen started with code 515, as start does; the views are reloaded
                // from LoginUtils.
                refreshUserInfo();
                break;
        }
    }
}
