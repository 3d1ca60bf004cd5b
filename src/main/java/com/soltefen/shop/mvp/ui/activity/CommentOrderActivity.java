/*
 * Shows the goods of one order as rows where the user writes a comment and attaches pictures, then
 * sends every row's comment to the presenter in one list. start passes the order id and asks for a
 * result. initData reads that id, sets up the list and asks the presenter to load the order, whose
 * goods come back through showGoodsItems. A picture click records its row and opens a
 * camera-or-album menu, and the picked file is uploaded. addImage later appends the returned URL
 * to the recorded row, so clickedPosition and imagePath carry state across these steps.
 */
package com.soltefen.shop.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.shop.R;
import com.soltefen.shop.di.component.DaggerCommentOrderComponent;
import com.soltefen.shop.mvp.contract.CommentContract;
import com.soltefen.shop.mvp.model.entity.CommentBean;
import com.soltefen.shop.mvp.model.entity.CommentOrderData;
import com.soltefen.shop.mvp.model.entity.GoodsItemBean;
import com.soltefen.shop.mvp.presenter.CommentOrderPresenter;
import com.soltefen.shop.mvp.ui.adapter.CommentOrderAdapter;
import me.jessyan.armscomponent.commonres.imageloader.IntentUtils;
import me.jessyan.armscomponent.commonres.view.popup.OptionAdapter;
import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.utils.FileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * View side of the comment contract; setupActivityComponent injects the presenter, which the
 * methods below call as mPresenter.
 */
public class CommentOrderActivity extends BaseActivity<CommentOrderPresenter> implements CommentContract.CommentOrderView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Injected by the Dagger component; its data is the list of goods rows, and each row holds the
     * CommentBean that is edited and submitted.
     */
    @Inject
    CommentOrderAdapter adapter;
    private OptionAdapter<String> actionSheet;
    private LoadingDialog loadingDialog;
    private Context context;

    //点击上传图片的位置
    private int clickedPosition = 0;

    /**
     * Read from the launch extras; stays 0 when none were passed.
     */
    private long orderId;

    /**
     * Path handed to the camera, kept so onActivityResult can upload the same file once the camera
     * returns.
     */
    private String imagePath;

    /**
     * Order matters to onPhotoMenuItemClick: index 0 opens the camera, any other index opens the
     * album.
     */
    private static final String[] photoOptions = new String[]{"拍摄", "从相册选择"};

    /**
     * Uses request code 1, so the caller's onActivityResult gets the result that onSubmitSuccess
     * sets once this screen closes.
     */
    public static void start(Activity context, long orderId) {
        Intent intent = new Intent(context, CommentOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 1);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCommentOrderComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_comment_order;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must be set before initRecyclerView and the photo menu, which build the layout manager,
        // menu and intents from it.
        context = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getLong("orderId");
        }
        initRecyclerView();
        // Loading starts after the adapter is attached, so showGoodsItems fills a list that is
        // already on screen.
        mPresenter.loadOrder(orderId);
    }

    private void initRecyclerView() {
        ArmsUtils.configRecyclerView(recyclerView, new LinearLayoutManager(context));
        adapter.setOnAddPictureClickListener(new CommentOrderAdapter.OnPictureClickListener() {
            @Override
            public void onPictureClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered so that the uploaded picture, which arrives later through addImage,
                // lands on this row.
                clickedPosition = position;
                showPhotoMenu(view);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Every row needs text or at least one image. The first row with neither shows a message
        // and nothing is sent: with three rows where the second is empty, the presenter is not
        // called at all.
        List<CommentBean> commentBeans = new ArrayList<>();
        for (GoodsItemBean goodsItem : adapter.getData()) {
            CommentBean commentBean = goodsItem.getCommentBean();
            String content = commentBean.getContent();
            List<String> imageUrls = commentBean.getImageUrls();
            if (TextUtils.isEmpty(content) && imageUrls.size() <= 0) {
                showMessage("评论内容和图片必填一项~~");
                return;
            }
            commentBeans.add(commentBean);
        }
        mPresenter.submitComments(commentBeans);
    }

    private void showPhotoMenu(View view) {
        // Built once on the first click and reused afterwards.
        if (actionSheet == null) {
            actionSheet = new OptionAdapter<String>(context, Arrays.asList(photoOptions), (baseQuickAdapter, itemView, position) ->
                    onPhotoMenuItemClick(baseQuickAdapter, itemView, position)
            ) {
                @Override
                public void convert(BaseViewHolder helper, String item) {
                    helper.setText(R.id.tv_content, item);
                }
            };
        }
        actionSheet.show(view);
    }

    private void onPhotoMenuItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (position == 0) {
            // Stored in the field because onActivityResult uploads from this path for the camera
            // request.
            imagePath = FileUtils.createImagePath(context, 0);
            IntentUtils.takePhoto((FragmentActivity) context, imagePath);
        } else {
            IntentUtils.pickFromAlbum((Activity) context);
        }
    }


    @Override
    public void showGoodsItems(CommentOrderData commentOrderData) {
        List<GoodsItemBean> goodsItemList = commentOrderData.getGoodsItemList();
        // A null list leaves the rows the adapter already shows.
        if (goodsItemList != null) {
            adapter.setNewData(goodsItemList);
        }
    }

    @Override
    public void addImage(String imageUrl) {
        // Uses the row recorded when the picture menu was opened; notifyItemChanged redraws only
        // that row so the new image appears.
        GoodsItemBean goodsItemBean = adapter.getItem(clickedPosition);
        goodsItemBean.getCommentBean().getImageUrls().add(imageUrl);
        adapter.notifyItemChanged(clickedPosition);
    }

    @Override
    public void onSubmitSuccess() {
        // Sets the result without finishing the activity; the caller sees RESULT_OK once this
        // screen closes.
        setResult(Activity.RESULT_OK);
    }

    /**
     * The dialog is created on first use and then reused for both showing and hiding.
     */
    private void showLoading(boolean show) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (show) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void hideLoading() {
        showLoading(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Empty messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored; the album result carries a uri in data, and the camera
        // result uses the saved path.
        if (Activity.RESULT_OK != resultCode) return;
        if (requestCode == IntentUtils.REQUEST_ALBUM) {
            String filePath = FileUtils.getFilePath(context, data.getData());
            mPresenter.uploadImage(filePath);
        } else if (requestCode == IntentUtils.REQUEST_TAKE_PHOTO) {
            mPresenter.uploadImage(imagePath);
        }
    }

}
