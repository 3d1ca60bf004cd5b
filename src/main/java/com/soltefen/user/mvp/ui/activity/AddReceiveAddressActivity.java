/*
 * Edits a delivery address, either a new one or an AddressEntity passed through start, and saves
 * it through the presenter. initData fills the form from the entity and asks the presenter for
 * region data; the province, city and area lists arrive in showAreaPicker, whose selection sets
 * the three region fields. The contact link opens the contact picker, and onActivityResult copies
 * the chosen name and number into the form. saveAddress validates the fields in order, writes them
 * onto the entity and passes it on, and the presenter answers with onSaveSuccess.
 */
package com.soltefen.user.mvp.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.contrarywind.view.WheelView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.di.component.ReceiveAddressComponent;
import com.soltefen.user.mvp.contract.AddReceiveAddressContract.AddReceiveAddressView;
import com.soltefen.user.mvp.presenter.AddReceiveAddressPresenter;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonres.imageloader.IntentUtils;
import me.jessyan.armscomponent.commonres.view.dialog.LoadingDialog;
import me.jessyan.armscomponent.commonsdk.entity.AddressEntity;
import me.jessyan.armscomponent.commonsdk.entity.ProvinceEntity;

/**
 * description 新增收货地址 / 修改收货地址
 */
public class AddReceiveAddressActivity extends BaseActivity<AddReceiveAddressPresenter> implements AddReceiveAddressView {
    @BindView(R2.id.et_receiver_name)
    EditText etReceiverName;
    @BindView(R2.id.et_receiver_phone)
    EditText etReceiverPhone;
    @BindView(R2.id.tv_area)
    TextView tvArea;
    @BindView(R2.id.et_address)
    EditText etAddress;
    @BindView(R2.id.switch_default)
    Switch switchDefault;

    /**
     * Context for dialogs and the contact picker; it is this activity, so the casts to Activity
     * hold.
     */
    private Context activity;
    /**
     * Null for a new address; in edit mode the same instance is updated and sent to the presenter,
     * so fields not on the form keep their values.
     */
    private AddressEntity address;
    /**
     * Built on the first showAreaPicker call and reused afterwards.
     */
    private OptionsPickerView cityPicker;
    /**
     * Region parts saved with the address; set from the entity in edit mode and replaced by each
     * picker selection, while tvArea shows them joined without separators.
     */
    private String province;
    private String city;
    private String area;


    /**
     * Launches the screen for a result; passing null attaches no extras, which opens it in add
     * mode, and request code 516 comes back to the caller's onActivityResult.
     */
    public static void start(Activity activity, AddressEntity address) {
        Intent intent = new Intent(activity, AddReceiveAddressActivity.class);
        if (address != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(AddressEntity.class.getSimpleName(), address);
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, 516);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        ReceiveAddressComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_add_receive_address;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        activity = this;
        Bundle bundle = getIntent().getExtras();
        // Any extras at all switch to edit mode; the entity is expected under its simple class
        // name.
        if (bundle != null) {
            setTitle(R.string.user_modify_receive_address);
            address = (AddressEntity) bundle.getSerializable(AddressEntity.class.getSimpleName());
            etReceiverName.setText(address.getNickName());
            etReceiverPhone.setText(address.getPhoneNumber());
            etAddress.setText(address.getDetailAddress());
            province = address.getProvince();
            city = address.getCity();
            area = address.getArea();
            String tv = new StringBuilder(address.getProvince())
                    .append(address.getCity())
                    .append(address.getArea())
                    .toString();
            tvArea.setText(tv);
            // isDefault is stored as 1 for the default address and 0 otherwise.
            switchDefault.setChecked(address.getIsDefault() == 1);
        }
        // The flag is false for this startup load and true for the load that a tap on the area
        // field triggers.
        mPresenter.loadProvinces(false);
    }

    @OnClick({R2.id.tv_contcat, R2.id.tv_area, R2.id.btn_save})
    public void onViewClicked(View view) {
        // One handler serves all three bound views and branches on the tapped view's id.
        int id = view.getId();
        if (id == R.id.tv_contcat) {
            // The soft keyboard is closed first so it is not left open over the contact app or the
            // picker.
            KeyboardUtils.hideSoftInput(this);
            IntentUtils.pickContact((Activity) activity);
        } else if (id == R.id.tv_area) {
            KeyboardUtils.hideSoftInput(this);
            mPresenter.loadProvinces(true);
        } else if (id == R.id.btn_save) {
            saveAddress();
        }
    }

    /**
     * 地址数据处理
     */
    @Override
    public void showAreaPicker(final ArrayList<ProvinceEntity> provinces, final ArrayList<ArrayList<String>> cities, final ArrayList<ArrayList<ArrayList<String>>> areas) {
        // The picker is built only once, so its lists and select listener come from the first
        // call; later calls show it again with that data.
        if (cityPicker == null) {
            // 省市区选择器
            cityPicker = new OptionsPickerBuilder(this,
                    new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // The three indices address the nested lists level by level, e.g.
                            // indices 2, 0, 1 take provinces[2], cities[2][0] and areas[2][0][1].
                            province = provinces.get(options1).getPickerViewText();
                            city = cities.get(options1).get(option2);
                            area = areas.get(options1).get(option2).get(options3);
                            StringBuilder builder = new StringBuilder(province).append(city).append(area);
                            tvArea.setText(builder.toString());
                        }
                    })
                    .setLayoutRes(R.layout.public_pickerview_custom, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView tvTitle = v.findViewById(R.id.tvTitle);
                            Button btnCancel = v.findViewById(R.id.btnCancel);
                            Button btnSubmit = v.findViewById(R.id.btnSubmit);
                            tvTitle.setText("城市选择");

                            // 绑定点击事件
                            btnSubmit.setOnClickListener(v2 -> {
                                // The custom layout supplies its own buttons, so submit must call
                                // returnData to fire onOptionsSelect before dismissing.
                                cityPicker.returnData();
                                cityPicker.dismiss();
                            });
                            btnCancel.setOnClickListener(v2 -> {
                                cityPicker.dismiss();
                            });
                        }
                    })
                    .isDialog(true)
                    .setDividerType(WheelView.DividerType.FILL)
                    .build();
            cityPicker.setPicker(provinces, cities, areas);
        }
        // When a navigation bar is visible, the dialog container gets a bottom margin of the bar's
        // height so the wheels stay above it; the cast requires the container's parameters to be
        // FrameLayout ones.
        if (BarUtils.isNavBarVisible(this)) {
            ViewGroup.LayoutParams params = cityPicker.getDialogContainerLayout().getLayoutParams();
            ((FrameLayout.LayoutParams) params).bottomMargin = BarUtils.getNavBarHeight();
            cityPicker.getDialogContainerLayout().setLayoutParams(params);
        }
        cityPicker.show();
    }

    @Override
    public void onSaveSuccess() {
        // RESULT_OK is returned with no data intent.
        setResult(Activity.RESULT_OK);
        killMyself();
    }

    private void saveAddress() {
        // Checks run in form order and stop at the first failure with a toast, so one message
        // shows per tap.
        String receiverName = etReceiverName.getText().toString();
        if (TextUtils.isEmpty(receiverName)) {
            showMessage("请输入收货人姓名!");
            return;
        }
        String receiverPhone = etReceiverPhone.getText().toString();
        // An empty number fails before the regex; RegexUtils.isMobileSimple then applies its
        // simple mobile-number pattern.
        if (TextUtils.isEmpty(receiverPhone) || !RegexUtils.isMobileSimple(receiverPhone)) {
            showMessage("请输入11位有效手机号!");
            return;
        }
        // The region is validated through the label text, while the values stored are the
        // province, city and area fields behind it.
        String tvAreaStr = tvArea.getText().toString();
        if (TextUtils.isEmpty(tvAreaStr)) {
            showMessage("请选择所在区域!");
            return;
        }
        String address = etAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            showMessage("请输入详细地址!");
            return;
        }
        // The local variable address shadows the field, so the entity is reached through
        // this.address; a new entity is made only in add mode.
        if (this.address == null) this.address = new AddressEntity();
        this.address.setNickName(receiverName);
        this.address.setPhoneNumber(receiverPhone);
        this.address.setProvince(province);
        this.address.setCity(city);
        this.address.setArea(area);
        this.address.setDetailAddress(address);
        this.address.setIsDefault(switchDefault.isChecked() ? 1 : 0);
        mPresenter.saveAddress(this.address);
    }

    /**
     * Back always shows the confirmation and super is not called, so the screen closes only
     * through the dialog's negative button.
     */
    @Override
    public void onBackPressed() {
        showExitConfirm();
    }

    private void showExitConfirm() {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("只差一点就完成信息了,退出后又要从头在写,确认放弃?")
                .setPositiveButton("继续编辑", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("去意已决", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 取消
                        dialog.dismiss();
                        finish();
                    }
                })
                .create()
                .show();
    }

    /* -----------------------------------------AddReceiveAddressView----------------------------------------- */
    private LoadingDialog loadingDialog;

    private void setLoadingVisible(boolean visible) {
        // Created lazily once and reused for every show and hide.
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


    /**
     * 当从通讯录选择姓名和电话完成后会在当前界面回调此方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored and the form stays as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == IntentUtils.REQUEST_CONTACT) {
            if (data != null) {
                Uri uri = data.getData();
                String name = null;
                String phoneNumber = null;
                ContentResolver contentResolver = getContentResolver();
                Cursor cursor = null;
                if (uri != null) {
                    // Only the display name and number columns are queried from the returned
                    // contact uri.
                    cursor = contentResolver.query(uri, new String[]{
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                }
                if (cursor != null) {
                    // If several rows come back, the last row's name and number win.
                    while (cursor.moveToNext()) {
                        name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    cursor.close();
                }
                if (phoneNumber != null) {
                    // Dashes become spaces and then all spaces are removed, e.g. "138-1234 5678"
                    // becomes "13812345678".
                    phoneNumber = phoneNumber.replaceAll("-", " ");
                    phoneNumber = phoneNumber.replaceAll(" ", "");
                }
                // Either value may still be null when nothing was read; the fields then show empty
                // text.
                etReceiverName.setText(name);
                etReceiverPhone.setText(phoneNumber);
            }
        }
    }
}
