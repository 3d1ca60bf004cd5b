/*
 * Shows a member's profile fields and a five-column grid of their gifts, filled from a UserInfo
 * handed in through setData. The same refreshInfo runs after initData builds the grid and on every
 * setData call, so the data may arrive before or after the views exist, and whichever happens
 * second draws the screen. The "more gifts" link opens the gift record screen for the current
 * user, but only once a user has been set.
 */
package com.soltefen.user.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.soltefen.user.R;
import com.soltefen.user.R2;
import com.soltefen.user.mvp.ui.activity.GiftRecordActivity;
import com.soltefen.user.mvp.ui.adapter.GiftRecordListAdapter;

import me.jessyan.armscomponent.commonsdk.entity.UserInfo;

public class MemberInfoFragment extends BaseFragment {

    @BindView(R2.id.tv_height)
    TextView tvHeight;
    @BindView(R2.id.tv_area)
    TextView tvArea;
    @BindView(R2.id.tv_weight)
    TextView tvWeight;
    @BindView(R2.id.tv_marital_status)
    TextView tvMaritalStatus;
    @BindView(R2.id.tv_constellation)
    TextView tvConstellation;
    @BindView(R2.id.tv_appointment_method)
    TextView tvAppointmentMethod;
    @BindView(R2.id.tv_appearance)
    TextView tvAppearance;
    @BindView(R2.id.tv_signature)
    TextView tvSignature;
    @BindView(R2.id.tv_gift_title)
    TextView tvGiftTitle;
    @BindView(R2.id.rv_gift)
    RecyclerView rvGift;

    private GiftRecordListAdapter giftAdapter;

    private UserInfo userInfo;

    /**
     * No arguments are stored; the user to show arrives later through setData.
     */
    public static MemberInfoFragment newInstance() {
        MemberInfoFragment fragment = new MemberInfoFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_member_info, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The grid must be built first because refreshInfo treats a non-null giftAdapter as the
        // sign that the views are ready.
        initRecyclerView();
        refreshInfo();
    }

    @OnClick(R2.id.tv_more_gift)
    public void onViewClicked() {
        // Taps that come before any setData do nothing.
        if (userInfo != null) {
            GiftRecordActivity.startForUser(mContext, 1, userInfo.getId());
        }
    }

    private void initRecyclerView() {
        ArmsUtils.configRecyclerView(rvGift, new GridLayoutManager(mContext, 5));
        // The adapter starts with no data; refreshInfo fills it with setNewData.
        giftAdapter = new GiftRecordListAdapter(R.layout.item_gift_grid_record, null);
        // The item listener is empty, so tapping a gift cell has no effect.
        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        rvGift.setAdapter(giftAdapter);
    }


    @Override
    public void setData(@Nullable Object data) {
        // A non-UserInfo argument throws ClassCastException here; null clears the field, and
        // refreshInfo then returns early, leaving the last shown text in place.
        this.userInfo = (UserInfo) data;
        refreshInfo();
    }

    private void refreshInfo() {
        // With no user, or before the views exist, there is nothing to show yet.
        if (this.userInfo == null || giftAdapter == null) {
            return;
        }
        tvHeight.setText(userInfo.getHeight());
        tvArea.setText(userInfo.getArea());
        tvWeight.setText(userInfo.getWeight());
        tvMaritalStatus.setText(userInfo.getMaritalStatus());
        tvConstellation.setText(userInfo.getConstellation());
        tvAppointmentMethod.setText(userInfo.getAppointmentMethod());
        tvAppearance.setText(userInfo.getAppearance());
        tvSignature.setText(userInfo.getSignature());
        // setNewData replaces the whole gift list rather than appending to it.
        giftAdapter.setNewData(userInfo.getGiftList());
    }
}
