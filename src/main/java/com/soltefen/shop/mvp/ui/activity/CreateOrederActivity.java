/*
 * Shows the order confirmation screen for either one goods option or the cart, then submits the
 * order. initData reads the extras that startFromGoods or startFromCart put and passes them to the
 * presenter's requestOrderInfo. The presenter answers through showConfirmOrderData or
 * showSingleGoodsData. These fill the receiver, goods list, freight, balances and pay amount, and
 * cache marketPrice, deductMoney and deductCredit. The integral switch listener and submitOrder
 * later reuse those cached values. The receiver can be replaced by picking an address on another
 * screen, which returns through onActivityResult, and payment outcomes arrive as PayEvent
 * messages.
 */
package com.soltefen.shop.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.shop.R;
import com.soltefen.shop.R2;
import com.soltefen.shop.di.component.CreateOrderComponentBuilder;
import com.soltefen.shop.mvp.contract.CreateOrderContract;
import com.soltefen.shop.mvp.model.entity.ConfirmOrderBean;
import com.soltefen.shop.mvp.model.entity.GoodsItemBean;
import com.soltefen.shop.mvp.model.entity.SingleGoodsOrderBean;
import com.soltefen.shop.mvp.presenter.CreateOrederPresenter;
import com.soltefen.shop.mvp.ui.adapter.GoodsItemAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.entity.AddressEntity;
import me.jessyan.armscomponent.commonsdk.utils.ArmsRouter;
import me.jessyan.armscomponent.commonsdk.utils.OnSingleClickListener;
import me.jessyan.armscomponent.commonsdk.utils.PriceFormatter;
import me.jessyan.armscomponent.commonsdk.utils.pay.PayEvent;

import org.simple.eventbus.Subscriber;

public class CreateOrederActivity extends BaseActivity<CreateOrederPresenter> implements CreateOrderContract.CreateOrderContractView {
    @BindView(R2.id.tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R2.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R2.id.tv_address)
    TextView tvDetailAddress;
    @BindView(R2.id.rl_receiver_info)
    RelativeLayout rlReceiverInfo;
    @BindView(R2.id.tv_select_receiver)
    TextView tvSelectReceiver;
    @BindView(R2.id.tv_goods_qty)
    TextView tvGoodsQty;
    @BindView(R2.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R2.id.tv_integral_deduction)
    TextView tvIntegralDeduction;
    @BindView(R2.id.ll_integral_deduction)
    LinearLayout llIntegralDeduction;
    @BindView(R2.id.tv_freight)
    TextView tvFreight;
    @BindView(R2.id.et_remark)
    EditText etRemark;
    @BindView(R2.id.rbtn_wechat_payment)
    RadioButton rbtnWechatPayment;
    @BindView(R2.id.rbtn_alipay_payment)
    RadioButton rbtnAlipayPayment;
    @BindView(R2.id.rbtn_balance_payment)
    RadioButton rbtnBalancePayment;
    @BindView(R2.id.rbtn_commission_payment)
    RadioButton rbtnCommissionPayment;
    @BindView(R2.id.rg_payment_mode)
    RadioGroup rgPaymentMode;
    @BindView(R2.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R2.id.btn_submit_order)
    Button btnSubmitOrder;
    @BindView(R2.id.rl_auto_group)
    RelativeLayout rlAutoGroup;
    @BindView(R2.id.switch_auto_group)
    Switch switchAutoGroup;
    @BindView(R2.id.switch_use_integral)
    Switch switchUseIntegral;

    /**
     * Filled by the injection in setupActivityComponent; initRecyclerView attaches it to rvGoods,
     * and both show methods replace its data.
     */
    @Inject
    GoodsItemAdapter goodsAdapter;
    private Context context;
    private LoadingDialog loadingDialog;

    private long goodsId;
    private long optionId;
    private int goodsCount;
    private boolean isGroupBuy;
    /**
     * Stays null until a payment radio button is checked; submitOrder stops with a toast while it
     * is null.
     */
    private String payType;
    private float marketPrice;
    /**
     * Set only through showReceiver, from the presenter's data or from the address picker result;
     * submitOrder needs it non-null and sends its id.
     */
    private AddressEntity receiverInfo;
    private int fromCart;
    /**
     * Cached together with marketPrice by the show methods so the integral switch can redraw the
     * pay amount without another request; all three are 0 until then.
     */
    private float deductMoney;
    private float deductCredit;



    /**
     * Maps the checked button id to the payType string that submitOrder sends; an id outside the
     * four buttons leaves the previous value in place.
     */
    RadioGroup.OnCheckedChangeListener paymentModeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            if (checkedId == R.id.rbtn_wechat_payment) {
                payType = "wechat";
            } else if (checkedId == R.id.rbtn_alipay_payment) {
                payType = "alipay";
            } else if (checkedId == R.id.rbtn_balance_payment) {
                payType = "credit";
            } else if (checkedId == R.id.rbtn_commission_payment) {
                payType = "commission";
            }
        }
    };

    /**
     * Opens the screen for one goods option; no fromcart key is put, so initData reads fromCart as
     * 0.
     */
    public static void startFromGoods(Activity activity,
                                      long goodsId,
                                      long optionId,
                                      int count,
                                      boolean isGroupBuy) {
        Intent intent = new Intent(activity, CreateOrederActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("goodsId", goodsId);
        bundle.putLong("optionId", optionId);
        bundle.putInt("count", count);
        bundle.putBoolean("isGroupBuy", isGroupBuy);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen with only the fromcart value, so initData reads goodsId, optionId and
     * goodsCount as 0 and isGroupBuy as false.
     */
    public static void startFromCart(Context context, int fromcart) {
        Intent intent = new Intent(context, CreateOrederActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("fromcart", fromcart);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Fills the @Inject goodsAdapter field that initRecyclerView later sets on the list.
        CreateOrderComponentBuilder.builder().appComponent(appComponent).activity(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_create_oreder;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Assigned first because initRecyclerView builds its layout manager with context, and the
        // colour lookups and navigation below use it too.
        context = this;

        // Bundle getters return 0 or false for keys the launching method did not put, so each
        // launch path leaves the other path's values at their defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromCart = bundle.getInt("fromcart");
            goodsId = bundle.getLong("goodsId");
            optionId = bundle.getLong("optionId");
            goodsCount = bundle.getInt("count");
            isGroupBuy = bundle.getBoolean("isGroupBuy");
        }

        initRecyclerView();

        // Redraws the pay amount from the cached fields. Example: marketPrice 100, deductMoney 10
        // and deductCredit 1000 give the formatted 90 plus the formatted 1000 credit when checked,
        // and the formatted 100 alone when unchecked.
        switchUseIntegral.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (switchUseIntegral.isChecked()) {
                    SpanUtils.with(tvPayAmount)
                            .append("实付金额")
                            .append(String.format(" ￥%s", PriceFormatter.format(marketPrice - deductMoney)))
                            .setForegroundColor(ContextCompat.getColor(context, R.color.public_text_theme))
                            .append(String.format(" + 积分%s", PriceFormatter.format(deductCredit)))
                            .setForegroundColor(ContextCompat.getColor(context, R.color.public_text_theme))
                            .create();
                } else {
                    SpanUtils.with(tvPayAmount)
                            .append("实付金额")
                            .append(String.format(" ￥%s", PriceFormatter.format(marketPrice)))
                            .setForegroundColor(ContextCompat.getColor(context, R.color.public_text_theme))
                            .create();
                }


            }
        });
        rgPaymentMode.setOnCheckedChangeListener(paymentModeListener);
        // Group buys hide the integral deduction row and show the auto-group row; submitOrder
        // still reads both switches either way.
        if (isGroupBuy) {
            llIntegralDeduction.setVisibility(View.GONE);
            rlAutoGroup.setVisibility(View.VISIBLE);
        }

        // Results come back through showConfirmOrderData or showSingleGoodsData, which also enable
        // the integral switch.
        mPresenter.requestOrderInfo(fromCart, goodsId, optionId, goodsCount, isGroupBuy);

        btnSubmitOrder.setOnClickListener(new OnSingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // submitOrder validates the receiver and payment type before anything reaches the
                // presenter.
                submitOrder();
            }
        });
    }


    private void initRecyclerView() {
        ArmsUtils.configRecyclerView(rvGoods, new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvGoods.setAdapter(goodsAdapter);
    }

    @Subscriber
    private void onEventMainThread(PayEvent event) {
        // Matches the status string: "9000" toasts and calls jumpToMain, "6001" toasts and
        // finishes, "6002" toasts and stays on this screen so payment can be retried, and any
        // other status is shown with its code.
        switch (event.getResultStatus()) {
            case "9000":
                showMessage("支付成功!");
                jumpToMain();
                break;
            case "6001":
                showMessage("用户已取消!");
                killMyself();
                break;
            case "6002":
                showMessage("网络错误，请重试!");
                break;
            default:
                showMessage("错误代码:" + event.getResultStatus());
        }
    }

    @OnClick({R2.id.rl_receiver_info, R2.id.tv_select_receiver})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Both receiver views open the same address list with isSelect true; request code 272 is
        // the one onActivityResult checks to read the chosen address.
        if (id == R.id.rl_receiver_info || id == R.id.tv_select_receiver) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSelect", true);//是否为选取地址调转
            ArmsRouter.navigate(CreateOrederActivity.this, "/user/ReceiveAddressListActivity", bundle, 272);
        }
    }

    private void submitOrder() {
        // Checks run in order, receiver first, then payment type; each failure shows a toast and
        // sends nothing.
        if (receiverInfo == null) {
            showMessage("请先选择收货地址！");
            return;
        }
        if (payType == null) {
            showMessage("请选择一种支付方式！");
            return;
        }

        String remark = etRemark.getText().toString();
        // The deduction amount is sent only when the switch is on. Example: deductMoney 10 with
        // the switch off sends useIntegral 0 and deduct_money 0; with it on, 1 and 10.
        int useIntegral = switchUseIntegral.isChecked() ? 1 : 0;

        float deduct_money = 0f;
        if (useIntegral == 1) {
            deduct_money = deductMoney;
        }
        // The auto-group flag is sent as 1 or 0 from the switch even when its row is hidden.
        mPresenter.createOrder(fromCart, goodsId,
                receiverInfo.getId(),
                payType, remark, useIntegral, deduct_money,
                switchAutoGroup.isChecked() ? 1 : 0);
    }

    @Override
    public void showConfirmOrderData(ConfirmOrderBean orderBean) {
        // Shows the receiver from the confirm data, or the select prompt when it is null.
        showReceiver(orderBean.getReceiverBean());
        goodsAdapter.setNewData(orderBean.getGoodsItemBeans());
        tvGoodsQty.setText(String.format("共%d件商品", orderBean.getTotal()));
        // The three amounts are cached before setEnabled(true), so the switch listener only runs
        // on fetched values.
        deductMoney = orderBean.getDeductMoney();
        deductCredit = orderBean.getDeductCredit();
        marketPrice = orderBean.getMarketPrice();
        switchUseIntegral.setEnabled(true);
        SpanUtils.with(tvIntegralDeduction)
                .append(String.format(" %s积分可抵扣", PriceFormatter.format(orderBean.getDeductCredit())))
                .append(String.format("%s元", PriceFormatter.format(orderBean.getDeductMoney())))
                .setForegroundColor(ContextCompat.getColor(context, R.color.public_text_theme))
                .create();
        float freight = orderBean.getDispatchPrice();
        // Only positive freight updates tvFreight; zero or negative leaves whatever text the
        // layout holds.
        if (freight > 0)
            tvFreight.setText(String.format("%s元", PriceFormatter.format(freight)));

        // Balances use %.2f, so a balance of 12.5 shows as 12.50 on a second, smaller line of the
        // radio button.
        SpanUtils.with(rbtnBalancePayment)
                .append("余额支付")
                .appendLine()
                .append(String.format("可用余额 ￥%.2f", orderBean.getBalance()))
                .setForegroundColor(ContextCompat.getColor(context, R.color.public_common_text_light))
                .setFontSize(12, true)
                .create();
        SpanUtils.with(rbtnCommissionPayment)
                .append("佣金支付")
                .appendLine()
                .append(String.format("可用余额 ￥%.2f", orderBean.getCommission()))
                .setForegroundColor(ContextCompat.getColor(context, R.color.public_common_text_light))
                .setFontSize(12, true)
                .create();
        // Chooses the pay amount layout by the switch's current state, with the deduction credit
        // appended when it is checked.
        if (switchUseIntegral.isChecked()) {
            SpanUtils.with(tvPayAmount)
                    .append("实付金额")
                    .append(String.format(" ￥%s", PriceFormatter.format(orderBean.getMarketPrice())))
                    .setForegroundColor(ContextCompat.getColor(context, R.color.public_text_theme))
                    .append(String.format(" + 积分%s", PriceFormatter.format(orderBean.getDeductCredit())))
                    .setForegroundColor(ContextCompat.getColor(context, R.color.public_text_theme))
                    .create();
        } else {
            SpanUtils.with(tvPayAmount)
                    .append("实付金额")
                    .append(String.format(" ￥%s", PriceFormatter.format(orderBean.getMarketPrice())))
                    .setForegroundColor(ContextCompat.getColor(context, R.color.public_text_theme))
                    .create();
        }

    }

    /**
     * Single-goods variant of showConfirmOrderData. A null goods item gives an empty list.
     */
    @Override
    public void showSingleGoodsData(SingleGoodsOrderBean singleGoods) {
        showReceiver(singleGoods.getReceiverBean());
        // The adapter takes a list, so the single item is wrapped in a new one.
        List<GoodsItemBean> goodsItemBeans = new ArrayList<>();
        GoodsItemBean goodsItemBean = singleGoods.getGoodsItemBean();
        if (goodsItemBean != null)
            goodsItemBeans.add(goodsItemBean);
        goodsAdapter.setNewData(goodsItemBeans);
        tvGoodsQty.setText(String.format("共%d件商品", singleGoods.getTotal()));
        deductMoney = singleGoods.getDeductMoney();
        marketPrice = singleGoods.getMarketPrice();
        deductCredit = singleGoods.getDeductCredit();

        switchUseIntegral.setEnabled(true);
        SpanUtils.with(tvIntegralDeduction)
                .append(String.format(" %s 积分可抵扣", PriceFormatter.format(singleGoods.getDeductCredit())))
                .append(String.format("%s元", PriceFormatter.format(singleGoods.getDeductMoney())))
                .setForegroundColor(ContextCompat.getColor(context, R.color.public_text_theme))
                .create();

        float freight = singleGoods.getDispatchPrice();
        if (freight > 0)
            tvFreight.setText(String.format("%s元", PriceFormatter.format(freight)));

        SpanUtils.with(rbtnBalancePayment)
                .append("余额支付")
                .appendLine()
                .append(String.format("可用余额 ￥%.2f", singleGoods.getBalance()))
                .setForegroundColor(ContextCompat.getColor(context, R.color.public_common_text_light))
                .setFontSize(12, true)
                .create();
        SpanUtils.with(rbtnCommissionPayment)
                .append("佣金支付")
                .appendLine()
                .append(String.format("可用余额 ￥%.2f", singleGoods.getCommission()))
                .setForegroundColor(ContextCompat.getColor(context, R.color.public_common_text_light))
                .setFontSize(12, true)
                .create();
        // Renders the pay amount without the credit part whatever the switch state; toggling the
        // switch later redraws it through the listener.
        SpanUtils.with(tvPayAmount)
                .append("实付金额")
                .append(String.format(" ￥%s", PriceFormatter.format(singleGoods.getMarketPrice())))
                .setForegroundColor(ContextCompat.getColor(context, R.color.public_text_theme))
                .create();
    }

    @Override
    public void jumpToMain() {
        // Marks the result as OK for the caller, then routes to the main screen; this activity
        // does not finish itself here.
        setResult(RESULT_OK);
        ArmsRouter.navigate(context, "/app/Main1Activity");
    }


    private void showReceiver(AddressEntity receiverInfo) {
        // Every receiver change passes through here, so the field and the visible views stay in
        // step.
        this.receiverInfo = receiverInfo;
        // Null shows the select prompt and hides the details block; non-null does the reverse and
        // fills the details.
        if (this.receiverInfo == null) {
            tvSelectReceiver.setVisibility(View.VISIBLE);
            rlReceiverInfo.setVisibility(View.GONE);
        } else {
            tvSelectReceiver.setVisibility(View.GONE);
            rlReceiverInfo.setVisibility(View.VISIBLE);
            tvReceiverName.setText(this.receiverInfo.getNickName());
            tvPhoneNumber.setText(this.receiverInfo.getPhoneNumber());
            // Area and detail are joined with no separator; area "A" and detail "B" display as
            // "AB".
            String address = this.receiverInfo.getArea();
            address += this.receiverInfo.getDetailAddress();
            tvDetailAddress.setText(address);
        }
    }

    /**
     * 切换Loading的显示状态
     */
    private void toggleLoading(boolean toLoading) {
        // The dialog is created once on first use and reused for later show and dismiss calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitle(R.string.public_loading);
        }
        if (toLoading) {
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
        // Null or empty messages are skipped, so callers can pass them without a toast appearing.
        if (!TextUtils.isEmpty(message))
            ToastUtils.showShort(message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and the current receiver stays.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 272 matches the request code sent from onViewClicked; the address is read as a
            // Serializable keyed by the AddressEntity simple class name, and showReceiver replaces
            // the receiver that submitOrder will send.
            case 272:
                AddressEntity addressBean = (AddressEntity) data.getExtras().getSerializable(AddressEntity.class.getSimpleName());
                showReceiver(addressBean);
                break;
            default:
                break;
        }
    }
}
