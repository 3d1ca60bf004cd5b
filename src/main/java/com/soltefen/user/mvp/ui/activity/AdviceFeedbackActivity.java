/*
 * Runs the feedback screen, where the user types feedback text, attaches pictures and submits both
 * to the presenter. The layout comes from initView. initData then wires a length counter on the
 * text box and a three-column picture grid backed by the injected mediaAdapter, so it depends on
 * setupActivityComponent having injected that adapter first. Pictures arrive through
 * onActivityResult, either one album path or a list from the image picker, and are added to the
 * adapter. The presenter calls back through the view methods to show loading, show the WeChat
 * number and finish the screen once submission succeeds.
 */
package com.soltefen.user.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.lcw.library.imagepicker.ImagePicker;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.di.AdviceFeedbackComponent;
import com.soltefen.user.mvp.contract.AdviceFeedbackContract.AdviceFeedbackView;
import com.soltefen.user.mvp.presenter.AdviceFeedbackPresenter;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.adapter.AddMediaAdapter;
import me.jessyan.armscomponent.commonres.imageloader.IntentUtils;
import me.jessyan.armscomponent.commonres.imageloader.PickerImageLoader;
import me.jessyan.armscomponent.commonres.ui.ShowImagesActivity;
import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.utils.FileUtils;

/**
 * View side of the feedback contract; the presenter it calls through mPresenter comes from the
 * generic base class.
 */
public class AdviceFeedbackActivity extends BaseActivity<AdviceFeedbackPresenter> implements AdviceFeedbackView {

    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.tv_content_lenght)
    TextView tvContentLenght;
    @BindView(R2.id.tv_wechat_number)
    TextView tvWechatNumber;
    @BindView(R2.id.rv_picture)
    RecyclerView rvPicture;
    /**
     * Its data list holds the chosen picture paths. That same list seeds the picker, feeds the
     * preview and is submitted, so every picture operation goes through this adapter.
     */
    @Inject
    AddMediaAdapter mediaAdapter;

    /**
     * Created on the first toggleLoading call and reused after that.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set to this in initData and used as the Context for the grid, picker, preview, dialog and
     * file lookups, so it is null before initData runs.
     */
    private FragmentActivity activity;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app-wide component and this view, then injects the @Inject
        // fields of this activity.
        AdviceFeedbackComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_advice_feedback;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        activity = this;

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts every change, deletions included; for example, typing twelve characters
                // shows "12/100".
                tvContentLenght.setText(String.format("%d/100", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        initPicturePicker();
    }

    private void initPicturePicker() {
        // Lays the picture tiles out three per row.
        rvPicture.setLayoutManager(new GridLayoutManager(activity, 3));
        mediaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items whose view type is 0 open the picker with a limit of 3 and request code
                // 261, which onActivityResult checks for. Any other item opens the preview at its
                // position over the adapter's full list.
                if (adapter.getItemViewType(position) == 0) {
                    // 打开图片选择器
                    ImagePicker.getInstance()
                            .showImage(true)
                            .showCamera(true)
                            .setMaxCount(3)
                            .setImageLoader(new PickerImageLoader())
                            .setImagePaths((ArrayList) mediaAdapter.getData())// 把已选中的图片传入
                            .start(activity, 261);
                } else {
                    ShowImagesActivity.start(activity, "预览", position, adapter.getData());
                }
            }
        });
        // A child click on a tile removes that entry from the adapter, so it is no longer
        // submitted or passed to the picker.
        mediaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {// 删除图片
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                adapter.remove(position);
            }
        });
        // The adapter is attached only after both listeners are set, so no tile is clickable
        // without them.
        rvPicture.setAdapter(mediaAdapter);
    }

    @OnClick({R2.id.btn_submit})
    public void onViewClicked() {
        final String feedbackContent = etContent.getText().toString();
        // Only zero-length text is rejected, so text made of spaces passes. Pictures are optional,
        // and an empty list can be submitted.
        if (TextUtils.isEmpty(feedbackContent)) {
            showMessage("反馈内容不能为空!");
            return;
        }
        // Hands over the adapter's live data list as the pictures to upload.
        mPresenter.submitFeedback(feedbackContent, mediaAdapter.getData());
    }

    /**
     * Shared by showLoading and hideLoading. The dialog is built on first use, so a hide before
     * any show creates it and then dismisses it.
     */
    private void toggleLoading(boolean ifShow) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (ifShow) {
            loadingDialog.show();
        } else {

            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        toggleLoading(true);
    }

    @Override
    public void hideLoading() {
        toggleLoading(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Empty messages are dropped without a toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        // Finishing the activity ends the screen. onSubmitSuccess reaches it after a successful
        // submit.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes, so data is only read on
        // success.
        if (RESULT_OK != resultCode) {
            return;
        }
        // An album pick returns one content Uri. It is turned into a file path and appended as a
        // single picture.
        if (requestCode == IntentUtils.REQUEST_ALBUM) {
            final Uri uri = IntentUtils.getResultUri(activity, data);
            String path = FileUtils.getFilePath(activity, uri);
            mediaAdapter.addMediaPath(path);
        }
        // 图片选择器返回
        if (requestCode == 261) {
            // The picker returns its selection under the "selectItems" key, and the whole list
            // goes to the adapter in one call.
            ArrayList<String> selectedPaths = data.getStringArrayListExtra("selectItems");
            mediaAdapter.addMediaPaths(selectedPaths);
        }
    }

    @Override
    public void showWechatNumber(String wechatNumber) {
        // Shows the number supplied by the presenter after a fixed label.
        tvWechatNumber.setText(String.format("客服微信号: %s", wechatNumber));
    }

    @Override
    public void onSubmitSuccess() {
        // A successful submit closes the screen right away, with no message of its own.
        killMyself();
    }
}
