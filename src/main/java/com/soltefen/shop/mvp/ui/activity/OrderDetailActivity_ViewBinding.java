/*
 * Connects an OrderDetailActivity to its layout. The constructor looks up every view by id and
 * stores it in the activity's fields. It also installs click listeners that all forward to the
 * activity's single onViewClicked, which must tell the views apart by their ids. Five buttons are
 * both stored on the activity and clickable; the two copy views are only clickable and have no
 * activity field. unbind may be called once; after it the activity's view fields are null and no
 * view calls back.
 */
package com.soltefen.shop.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltefen.shop.R;

import me.jessyan.armscomponent.commonres.view.TimeLineView;

/**
 * Binds the order detail views by id and routes the copy actions and the order buttons to
 * onViewClicked.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null in unbind, which is how a second unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * Each view that received a listener is kept here so that unbind can remove its listener.
   */
  private View tvCopyLogisticsSnView;
  private View tvCopySnView;
  private View btnCancelOrderView;
  private View btnPaymentView;
  private View btnLogisticsDetailView;
  private View btnConfirmReceiveView;
  private View btnEvaluateView;

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view, so the same view can be cast into a field and also
    // given a listener.
    View view;
    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field, so the layout must contain every id below.
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvGoodsQty = Utils.findRequiredViewAsType(source, R.id.tv_goods_qty, "field 'tvGoodsQty'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.llPaymentTime = Utils.findRequiredViewAsType(source, R.id.ll_payment_time, "field 'llPaymentTime'", LinearLayout.class);
    target.tvPaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_payment_time, "field 'tvPaymentTime'", TextView.class);
    target.llDeliveryTime = Utils.findRequiredViewAsType(source, R.id.ll_deliveryTime, "field 'llDeliveryTime'", LinearLayout.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_deliveryTime, "field 'tvDeliveryTime'", TextView.class);
    target.llReceiveTime = Utils.findRequiredViewAsType(source, R.id.ll_receive_time, "field 'llReceiveTime'", LinearLayout.class);
    target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'tvReceiveTime'", TextView.class);
    target.tvLogisticrsSn = Utils.findRequiredViewAsType(source, R.id.tv_logisticrs_sn, "field 'tvLogisticrsSn'", TextView.class);
    target.llLogisticrsInfo = Utils.findRequiredViewAsType(source, R.id.ll_logisticrs_info, "field 'llLogisticrsInfo'", LinearLayout.class);
    target.tvLogisticrsCompany = Utils.findRequiredViewAsType(source, R.id.tv_logisticrs_company, "field 'tvLogisticrsCompany'", TextView.class);
    target.llPaymentType = Utils.findRequiredViewAsType(source, R.id.ll_payment_type, "field 'llPaymentType'", LinearLayout.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'tvPaymentType'", TextView.class);
    target.tvDispatchPrice = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_price, "field 'tvDispatchPrice'", TextView.class);
    target.tvDeductPrice = Utils.findRequiredViewAsType(source, R.id.tv_deduct_price, "field 'tvDeductPrice'", TextView.class);
    target.llDeductPrice = Utils.findRequiredViewAsType(source, R.id.ll_deduct_price, "field 'llDeductPrice'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.timeLineView = Utils.findRequiredViewAsType(source, R.id.timeLineView, "field 'timeLineView'", TimeLineView.class);
    // The description names both the field and the method, and it appears in the exception if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onViewClicked'");
    // Cast separately because the same view is also needed as a plain View for the listener and
    // for unbind.
    target.btnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'", Button.class);
    btnCancelOrderView = view;
    // The debouncing listener drops a click that arrives before the previous click's handling has
    // reset it, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked tells the actions apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_payment, "field 'btnPayment' and method 'onViewClicked'");
    target.btnPayment = Utils.castView(view, R.id.btn_payment, "field 'btnPayment'", Button.class);
    btnPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logistics_detail, "field 'btnLogisticsDetail' and method 'onViewClicked'");
    target.btnLogisticsDetail = Utils.castView(view, R.id.btn_logistics_detail, "field 'btnLogisticsDetail'", Button.class);
    btnLogisticsDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_receive, "field 'btnConfirmReceive' and method 'onViewClicked'");
    target.btnConfirmReceive = Utils.castView(view, R.id.btn_confirm_receive, "field 'btnConfirmReceive'", Button.class);
    btnConfirmReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_evaluate, "field 'btnEvaluate' and method 'onViewClicked'");
    target.btnEvaluate = Utils.castView(view, R.id.btn_evaluate, "field 'btnEvaluate'", Button.class);
    btnEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is bound for this view; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_copy_logistics_sn, "method 'onViewClicked'");
    tvCopyLogisticsSnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_sn, "method 'onViewClicked'");
    tvCopySnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views after teardown.
    target.tvReceiverName = null;
    target.tvAddress = null;
    target.tvPhoneNumber = null;
    target.tvGoodsQty = null;
    target.rvGoods = null;
    target.tvOrderSn = null;
    target.tvCreateTime = null;
    target.llPaymentTime = null;
    target.tvPaymentTime = null;
    target.llDeliveryTime = null;
    target.tvDeliveryTime = null;
    target.llReceiveTime = null;
    target.tvReceiveTime = null;
    target.tvLogisticrsSn = null;
    target.llLogisticrsInfo = null;
    target.tvLogisticrsCompany = null;
    target.llPaymentType = null;
    target.tvPaymentType = null;
    target.tvDispatchPrice = null;
    target.tvDeductPrice = null;
    target.llDeductPrice = null;
    target.tvPrice = null;
    target.tvRemark = null;
    target.tvOrderType = null;
    target.tvOrderStatus = null;
    target.timeLineView = null;
    target.btnCancelOrder = null;
    target.btnPayment = null;
    target.btnLogisticsDetail = null;
    target.btnConfirmReceive = null;
    target.btnEvaluate = null;

    // Listeners are removed so that views outliving the activity cannot call back into it.
    tvCopyLogisticsSnView.setOnClickListener(null);
    tvCopyLogisticsSnView = null;
    tvCopySnView.setOnClickListener(null);
    tvCopySnView = null;
    btnCancelOrderView.setOnClickListener(null);
    btnCancelOrderView = null;
    btnPaymentView.setOnClickListener(null);
    btnPaymentView = null;
    btnLogisticsDetailView.setOnClickListener(null);
    btnLogisticsDetailView = null;
    btnConfirmReceiveView.setOnClickListener(null);
    btnConfirmReceiveView = null;
    btnEvaluateView.setOnClickListener(null);
    btnEvaluateView = null;
  }
}
