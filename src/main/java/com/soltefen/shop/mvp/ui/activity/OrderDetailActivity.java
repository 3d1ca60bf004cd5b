/*
 * Shows one order's details and acts on it, identified by an "orderId" extra and loaded through
 * the injected presenter. initData sets up the five-step timeline labels and the goods list, then
 * asks the presenter for the detail. The presenter calls showOrderDetail, which fills the text
 * fields, makes the rows and buttons for the order status visible, and stores orderBean. Button
 * clicks stay ignored until orderBean is set; cancel and confirm-receive go back to the presenter,
 * which can call setResultOk so the caller that started this screen for a result learns the order
 * changed.
 */
package com.soltefen.shop.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.shop.R;
import com.soltefen.shop.R2;
import com.soltefen.shop.di.component.OrderDetailComponent;
import com.soltefen.shop.mvp.contract.OrderDetailContract;
import com.soltefen.shop.mvp.model.entity.GoodsItemBean;
import com.soltefen.shop.mvp.model.entity.OrderBean;
import com.soltefen.shop.mvp.model.entity.OrderDetailBean;
import com.soltefen.shop.mvp.presenter.OrderDetailPresenter;
import com.soltefen.shop.mvp.ui.adapter.GoodsItemAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.imageloader.IntentUtils;
import me.jessyan.armscomponent.commonres.view.TimeLineView;
import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.entity.AddressEntity;
import me.jessyan.armscomponent.commonsdk.utils.PriceFormatter;

/**
 * 订单详情页
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailContract.View {

    @BindView(R2.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R2.id.tv_goods_qty)
    TextView tvGoodsQty;
    @BindView(R2.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R2.id.tv_order_sn)
    TextView tvOrderSn;
    @BindView(R2.id.tv_create_time)
    TextView tvCreateTime;
    /**
     * These rows, like the buttons below, are only ever set to VISIBLE, in showOrderDetail, and
     * never hidden again by this class.
     */
    @BindView(R2.id.ll_payment_time)
    LinearLayout llPaymentTime;
    @BindView(R2.id.tv_payment_time)
    TextView tvPaymentTime;
    @BindView(R2.id.ll_deliveryTime)
    LinearLayout llDeliveryTime;
    @BindView(R2.id.tv_deliveryTime)
    TextView tvDeliveryTime;
    @BindView(R2.id.ll_receive_time)
    LinearLayout llReceiveTime;
    @BindView(R2.id.tv_receive_time)
    TextView tvReceiveTime;
    @BindView(R2.id.tv_logisticrs_sn)
    TextView tvLogisticrsSn;
    @BindView(R2.id.ll_logisticrs_info)
    LinearLayout llLogisticrsInfo;
    @BindView(R2.id.tv_logisticrs_company)
    TextView tvLogisticrsCompany;
    @BindView(R2.id.ll_payment_type)
    LinearLayout llPaymentType;
    @BindView(R2.id.tv_payment_type)
    TextView tvPaymentType;
    @BindView(R2.id.tv_dispatch_price)
    TextView tvDispatchPrice;
    @BindView(R2.id.tv_deduct_price)
    TextView tvDeductPrice;
    @BindView(R2.id.ll_deduct_price)
    LinearLayout llDeductPrice;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_remark)
    TextView tvRemark;
    @BindView(R2.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R2.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R2.id.timeLineView)
    TimeLineView timeLineView;
    @BindView(R2.id.btn_cancel_order)
    Button btnCancelOrder;
    @BindView(R2.id.btn_payment)
    Button btnPayment;
    @BindView(R2.id.btn_logistics_detail)
    Button btnLogisticsDetail;
    @BindView(R2.id.btn_confirm_receive)
    Button btnConfirmReceive;
    @BindView(R2.id.btn_evaluate)
    Button btnEvaluate;

    /**
     * Created lazily and reused, as in showLoadingDialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * Read from extras in initData; a missing key gives 0, and 0 is then passed to the presenter.
     */
    private long orderId;
    private Context context;
    /**
     * Null until showOrderDetail runs, and used as the gate for every click handler.
     */
    private OrderBean orderBean;

    /**
     * Starts with request code 1, so the caller's onActivityResult receives this screen's result,
     * RESULT_OK once setResultOk has run.
     */
    public static void start(Activity activity, long orderId) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects the presenter and goodsAdapter; both must exist before initData uses them.
        OrderDetailComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getLong("orderId");
        }
        // Five step labels. Step 1.0 marks the first one, which stays shown for status 0 because
        // showOrderDetail then sets no step.
        List<String> texts = new ArrayList<>();
        texts.add("待付款");
        texts.add("待发货");
        texts.add("待收货");
        texts.add("待评价");
        texts.add("已完成");
        timeLineView.setStepTexts(texts,1.0f);
        initGoodsList();
        // Runs last, so the adapter is attached before the presenter can deliver goods to it.
        mPresenter.loadOrderDetail(orderId);

    }

    private void initGoodsList() {
        ArmsUtils.configRecyclerView(rvGoods, new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvGoods.setAdapter(goodsAdapter);
        // A no-op listener; tapping a goods row does nothing.
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Inject
    GoodsItemAdapter goodsAdapter;

    @OnClick({R2.id.tv_copy_logistics_sn, R2.id.tv_copy_sn, R2.id.btn_cancel_order, R2.id.btn_payment,
            R2.id.btn_logistics_detail, R2.id.btn_confirm_receive, R2.id.btn_evaluate})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Taps that arrive before the detail has loaded are dropped, since every branch reads
        // orderBean or acts on the loaded order.
        if (orderBean == null) {
            return;
        }
        if (id == R.id.tv_copy_sn) {
            // Copies the order number text and confirms with a toast; the branch below does the
            // same for the logistics number.
            IntentUtils.copyText(context, orderBean.getOrderSn());
            showMessage("复制成功");
        } else if (id == R.id.tv_copy_logistics_sn) {
            IntentUtils.copyText(context, orderBean.getLogisticsSn());
            showMessage("复制成功");
        } else if (id == R.id.btn_cancel_order) {
            // The presenter handles cancelling and any follow-up view calls such as setResultOk.
            mPresenter.cancelOrder(orderId);
        } else if (id == R.id.btn_payment) {

        } else if (id == R.id.btn_logistics_detail) {

        } else if (id == R.id.btn_confirm_receive) {//确认收货
            mPresenter.confirmReceive(orderId);
        } else if (id == R.id.btn_evaluate) {//评价
            // The cast is valid because context was set to this activity in initData.
            CommentOrderActivity.start((Activity) context, orderId);
        }
    }


    @Override
    public void showOrderDetail(OrderDetailBean orderDetail) {
        // The receiver address is used without a null check, so the detail must always carry one.
        AddressEntity receiver = orderDetail.getReceiveAddressBean();
        tvReceiverName.setText(receiver.getNickName());
        // Area and detail address are joined with no separator.
        String address = receiver.getArea() + receiver.getDetailAddress();
        tvAddress.setText(address);
        tvPhoneNumber.setText(receiver.getPhoneNumber());
        // Sums each line's getTotal, so lines with totals 2 and 3 show the count 5 in the "共%d件商品"
        // text.
        int qty = 0;
        List<GoodsItemBean> goodsItemList = orderDetail.getGoodsItemList();
        for (GoodsItemBean goodsItemBean : goodsItemList) {
            qty += goodsItemBean.getTotal();
        }
        tvGoodsQty.setText(String.format("共%d件商品",qty));
        goodsAdapter.setNewData(orderDetail.getGoodsItemList());
        orderBean = orderDetail.getOrderBean();
        // Status 0 only reveals the cancel button; the timeline keeps step 1 from initData.
        if(orderBean.getStatus() == 0){
            btnCancelOrder.setVisibility(View.VISIBLE);
        }
        // Status maps to timeline step: 1 gives 2.0, 2 gives 3.0, and 3 gives 4.0, or 5.0 when
        // commentStatus is 1. Any other status changes neither the step nor the rows.
        if (orderBean.getStatus() == 1) {
            timeLineView.setStep(2.0f);
            llPaymentTime.setVisibility(View.VISIBLE);
        } else if (orderBean.getStatus() == 2) {
            timeLineView.setStep(3.0f);
            btnConfirmReceive.setVisibility(View.VISIBLE);
            llDeliveryTime.setVisibility(View.VISIBLE);
            llLogisticrsInfo.setVisibility(View.VISIBLE);
        } else if (orderBean.getStatus() == 3) {
            btnEvaluate.setVisibility(View.VISIBLE);
            llPaymentTime.setVisibility(View.VISIBLE);
            llReceiveTime.setVisibility(View.VISIBLE);
            llLogisticrsInfo.setVisibility(View.VISIBLE);
            if(orderBean.getCommentStatus() == 1){
                timeLineView.setStep(5.0f);
            }else{
                timeLineView.setStep(4.0f);
            }
        }
        // These texts are set whatever the status; hidden rows just keep them out of sight.
        tvOrderSn.setText(orderBean.getOrderSn());
        tvCreateTime.setText(orderBean.getCreateTime());
        tvPaymentTime.setText(orderBean.getPaymentTime());
        tvDeliveryTime.setText(orderBean.getDeliveryTime());
        tvReceiveTime.setText(orderBean.getReceiveTime());
        tvLogisticrsSn.setText(orderBean.getLogisticsSn());
        tvLogisticrsCompany.setText(orderBean.getLogisticsCompany());
        // The status label shown is the value of getPaymentStatus.
        tvOrderStatus.setText(orderBean.getPaymentStatus());
        tvPaymentType.setText(orderBean.getPaymentType());
        // An orderType of 1 shows the group-buy label; every other value shows the normal-order
        // label.
        tvOrderType.setText((orderBean.getOrderType() == 1) ? "拼团订单" : "普通订单");
        // The deduction is in points, e.g. "20积分"; prices use two decimals with a ￥ sign, for
        // example 12.5 shows as ￥12.50.
        tvDeductPrice.setText(String.format("%s积分", PriceFormatter.format(orderBean.getDeductCredit())));
        // Delivery cost is written only when above zero; otherwise the view keeps whatever text
        // the layout gives it.
        if(orderBean.getDispatchPrice() > 0f){
            tvDispatchPrice.setText(String.format("￥%.2f", orderBean.getDispatchPrice()));
        }
        // Two decimals after the ￥ sign, so a price of 8 shows as ￥8.00.
        tvPrice.setText(String.format("￥%.2f", orderBean.getPrice()));
    }

    @Override
    public void setResultOk() {
        // Only sets the result code; the screen stays open until finish is called elsewhere.
        setResult(RESULT_OK);
    }

    private void showLoadingDialog(boolean toShow) {
        // Builds the dialog on first use, even for a dismiss, so hideLoading is safe to call
        // first.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (toShow) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog(true);
    }

    @Override
    public void hideLoading() {
        showLoadingDialog(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Null or empty messages are skipped, so no blank toast is shown.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void killMyself() {
        finish();
    }
}
