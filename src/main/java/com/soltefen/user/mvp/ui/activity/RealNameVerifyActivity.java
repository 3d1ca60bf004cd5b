/*
 * Collects a real name, an 18-digit ID number and front and back ID photos, and submits them
 * through the presenter. Tapping a photo slot records that ImageView and offers camera or album.
 * Either result is cropped in onActivityResult to a square file at tempPhotoPath, and the crop
 * result uploads that file. onPhotoUploaded then saves the returned URL for the slot that was
 * tapped last and shows the image there. After a successful submit, onSubmitSuccess returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.soltefen.user.mvp.ui.activity;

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
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.di.component.DaggerRealNameVerifyComponent;
import com.soltefen.user.mvp.contract.RealNameVerificationContract;
import com.soltefen.user.mvp.presenter.RealNameVerificationPresenter;
import me.jessyan.armscomponent.commonres.imageloader.IntentUtils;
import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;
import me.jessyan.armscomponent.commonres.view.popup.OptionAdapter;
import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.utils.FileUtils;

import java.io.File;
import java.util.Arrays;

public class RealNameVerifyActivity extends BaseActivity<RealNameVerificationPresenter> implements RealNameVerificationContract.RealNameVerifyView {

  @BindView(R2.id.tv_id_type)
  TextView tvIdType;
  @BindView(R2.id.iv_front_photo)
  ImageView ivFrontPhoto;
  @BindView(R2.id.iv_reverse_photo)
  ImageView ivReversePhoto;
  @BindView(R2.id.et_real_name)
  EditText etRealName;
  @BindView(R2.id.et_id_number)
  EditText etIdNumber;

  private LoadingDialog loadingDialog;
  /**
   * Index 0 starts the camera; any other index picks from the album (see onPhotoSourceSelected).
   */
  private static final String[] photoSourceOptions = new String[]{"拍摄", "从相册选择"};
  /**
   * Created on the first photo tap and reused afterwards.
   */
  private OptionAdapter<String> photoPicker;
  private FragmentActivity hostActivity;
  /**
   * Set just before the camera starts, and read when the camera result comes back.
   */
  private String cameraPhotoPath;
  /**
   * Where the current crop is written; the crop result uploads this path, so only one photo can be
   * in progress at a time.
   */
  private String tempPhotoPath;

  private String frontPhotoUrl;
  private String reversePhotoUrl;
  /**
   * The photo slot tapped last. onPhotoUploaded uses it to decide between the front and reverse
   * URL, so it must be set before any upload result comes in.
   */
  private ImageView currentImageView;

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerRealNameVerifyComponent.builder().appComponent(appComponent).view(this).build().inject(this);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_real_name_verification;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    hostActivity = this;
  }

  @OnClick({R2.id.tv_id_type, R2.id.iv_front_photo, R2.id.iv_reverse_photo, R2.id.btn_submit})
  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.tv_id_type) {

    } else if (id == R.id.iv_front_photo || id == R.id.iv_reverse_photo) {
      // Recorded before the picker opens, so that later results go to this slot.
      currentImageView = (ImageView) view;
      showPhotoPicker(view);
    } else if (id == R.id.btn_submit) {
      submitVerification();
    }
  }

  private void showPhotoPicker(View view) {
    if (photoPicker == null) {
      // The picker's item clicks go to onPhotoSourceSelected with the tapped position.
      photoPicker = new OptionAdapter<String>(hostActivity, Arrays.asList(photoSourceOptions), this::onPhotoSourceSelected) {
        @Override
        public void convert(BaseViewHolder helper, String item) {
          helper.setText(R.id.tv_content, item);
        }
      };
    }
    photoPicker.show(view);
  }

  private void onPhotoSourceSelected(BaseQuickAdapter adapter, View view, int position) {
    // Position 0 creates a fresh image file path and hands it to the camera; every other position
    // opens the album.
    if (position == 0) {
      cameraPhotoPath = FileUtils.createImagePath(hostActivity, 0);
      IntentUtils.openCamera(hostActivity, cameraPhotoPath);
    } else {
      IntentUtils.pickFromAlbum(hostActivity);
    }
  }

  private void submitVerification() {
    String realName = etRealName.getText().toString();
    if (TextUtils.isEmpty(realName)) {
      showMessage("真实姓名不能为空!");
      return;
    }
    String idNumber = etIdNumber.getText().toString();
    // Only the 18-character ID form passes, so a 15-digit number is rejected here.
    if (!RegexUtils.isIDCard18(idNumber)) {
      showMessage("请填写正确的身份证号码!");
      return;
    }
    // The photo URLs are not checked; a slot that was never uploaded is passed as null.
    mPresenter.submitRealName(realName, idNumber, frontPhotoUrl, reversePhotoUrl);
  }

  @Override
  public void onPhotoUploaded(String url) {
    // Any slot other than the front photo is treated as the reverse photo.
    if (currentImageView.getId() == R.id.iv_front_photo) {
      this.frontPhotoUrl = url;
    } else {
      this.reversePhotoUrl = url;
    }
    ImageLoader.loadImage(hostActivity, url, currentImageView);
  }

  @Override
  public void onSubmitSuccess() {
    // Reports success to the activity that started this screen before it closes.
    setResult(RESULT_OK);
    killMyself();
  }


  private void setLoadingVisible(boolean visible) {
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
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored, so no crop or upload starts.
    if (RESULT_OK != resultCode) {
      return;
    }
    if (requestCode == IntentUtils.REQUEST_ALBUM) {
      //相册
      tempPhotoPath = FileUtils.createImagePath(hostActivity, 0);
      // The album result's URI is cropped into a new file at 1:1 aspect and 300 by 300 pixels.
      Uri sourceUri = IntentUtils.getResultUri(hostActivity, data);
      Uri desUri = Uri.fromFile(new File(tempPhotoPath));
      IntentUtils.cropImage(hostActivity, sourceUri, desUri, 1, 1, 300, 300);
    } else if (requestCode == IntentUtils.REQUEST_CAMERA) {
      //相机
      Uri fileUri = FileUtils.getUriForFile(new File(cameraPhotoPath));
      tempPhotoPath = FileUtils.createImagePath(hostActivity, 0);
      Uri desUri = Uri.fromFile(new File(tempPhotoPath));
      // The camera photo saved at cameraPhotoPath is cropped the same way into a new file at
      // tempPhotoPath.
      IntentUtils.cropImage(hostActivity, fileUri, desUri, 1, 1, 300, 300);
    } else if (requestCode == IntentUtils.REQUEST_CROP) {
      // Uploads the cropped file written to tempPhotoPath by the crop started above.
      mPresenter.uploadFile(tempPhotoPath);
    }
  }

}
