/*
 * Shows a bottom filter popup where the user picks a sex, an age limit and an appearance, and then
 * saves and reports the choice. The constructor splits the appearance options by sex id. The
 * initializer builds two five-column grids and rebuilds the appearance grid whenever the sex
 * changes. It then checks the radio button for the given sex. Taps in a grid update the age or
 * appearanceId field and redraw the grid, and each adapter marks the item that matches the current
 * field. The complete button writes the three values to the "share_data" preferences and passes
 * them to the ScreenSelectListener; the close button only dismisses.
 */
package com.soltefen.user.mvp.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.widget.CustomPopupWindow;
import com.soltefen.user.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.armscomponent.commonres.view.recyclerview.GridSpacingItemDecoration;
import me.jessyan.armscomponent.commonsdk.entity.AppearanceBean;
import me.jessyan.armscomponent.commonsdk.entity.UserOptionsBean;
import me.jessyan.armscomponent.commonsdk.entity.UserSexBean;

public class UserScreenPopupwindow {
    private RadioButton allSexButton;
    private RadioButton boyButton;
    private RadioButton girlButton;
    private RecyclerView ageRecyclerView;
    private RecyclerView appearanceRecyclerView;

    private Context context;
    private CustomPopupWindow popup;
    private ScreenSelectListener screenListener;
    private RadioGroup sexRadioGroup;

    /**
     * 0 means all, 1 boy, 2 girl, matching the radio handler below.
     */
    private int sex;
    /**
     * 0 means no age limit; otherwise an upper bound taken from ageOptions.
     */
    private int age;
    /**
     * 0 selects the "全部" entry that heads every appearance list.
     */
    private long appearanceId;
    /**
     * Five entries fill exactly one row of the five-column age grid; 0 is drawn as "全部" and the
     * rest as "≤20", "≤25" and so on.
     */
    private final Integer[] ageOptions = {0, 20, 25, 30, 35};

    private LessthanAgeListAdapter ageAdapter;
    private AppearanceListAdapter appearanceAdapter;

    /**
     * One list instance is cleared and refilled on each sex change and passed to the adapter every
     * time.
     */
    private List<AppearanceBean> appearanceList = new ArrayList<>();

    /**
     * Stays null when no filter is given or it has no entry for that sex; every use checks for
     * null.
     */
    private List<AppearanceBean> boyAppearances;
    private List<AppearanceBean> girlAppearances;

    public UserScreenPopupwindow(Context context, int sex, int age, long appearance, UserOptionsBean userFilter,ScreenSelectListener screenListener) {
        this.context = context;
        this.sex = sex;
        this.age = age;
        this.appearanceId = appearance;
        // Entries with other ids are skipped, and if an id repeats, the last entry wins.
        if (userFilter!=null && userFilter.getUserSexBeans()!=null){
            // sex id 1 is boy, 2 is girl
            for (UserSexBean sexBean : userFilter.getUserSexBeans()){
                if (sexBean.getId() == 1L) {
                    boyAppearances = sexBean.getAppearanceBeans();
                } else if (sexBean.getId() == 2L) {
                    girlAppearances = sexBean.getAppearanceBeans();
                }
            }
        }
        this.screenListener = screenListener;
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwind_user_screen, null, false);
        popup = CustomPopupWindow.builder().contentView(contentView).isWrap(true).customListener(viewInitializer).build();
        popup.setOnDismissListener(dismissListener);
    }

    CustomPopupWindow.CustomPopupWindowListener viewInitializer = new CustomPopupWindow.CustomPopupWindowListener() {
        @Override
        public void initPopupView(View contentView) {
            sexRadioGroup = contentView.findViewById(R.id.rg_user_sex);
            allSexButton = contentView.findViewById(R.id.rbtn_sex_all);
            boyButton = contentView.findViewById(R.id.rbtn_boy);
            girlButton = contentView.findViewById(R.id.rbtn_girl);
            ageRecyclerView = contentView.findViewById(R.id.rv_lessthan_age);
            appearanceRecyclerView = contentView.findViewById(R.id.rv_appearance);
            contentView.findViewById(R.id.ibtn_close).setOnClickListener(buttonClickListener);
            contentView.findViewById(R.id.btn_complete).setOnClickListener(buttonClickListener);

            int itemSpacing = context.getResources().getDimensionPixelSize(R.dimen.public_dp_4);
            // Both grids use five columns, and the spacing decoration is given the same span count
            // of 5.
            ArmsUtils.configRecyclerView(ageRecyclerView, new GridLayoutManager(context, 5));
            ageRecyclerView.addItemDecoration(new GridSpacingItemDecoration(5, itemSpacing, false));
            ageAdapter = new LessthanAgeListAdapter(Arrays.asList(ageOptions));
            ageAdapter.bindToRecyclerView(ageRecyclerView);
            ageAdapter.setOnItemClickListener(itemClickListener);

            ArmsUtils.configRecyclerView(appearanceRecyclerView, new GridLayoutManager(context, 5));
            appearanceRecyclerView.addItemDecoration(new GridSpacingItemDecoration(5, itemSpacing, false));
            // Starts empty; the sex check at the end of this method fills it through the radio
            // listener.
            appearanceAdapter = new AppearanceListAdapter(null);
            appearanceAdapter.bindToRecyclerView(appearanceRecyclerView);
            appearanceAdapter.setOnItemClickListener(itemClickListener);

            sexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Every sex change resets the selection to "全部" (id 0), so an appearance
                    // chosen for the other sex is never kept.
                    appearanceList.clear();
                    appearanceList.add(new AppearanceBean(0L, "全部"));
                    appearanceId = 0L;
                    // For all sexes the boy options come first, then the girl options; an
                    // appearance present in both lists appears twice.
                    if (checkedId == R.id.rbtn_sex_all) {
                        sex = 0;
                        if (boyAppearances != null) {
                            appearanceList.addAll(boyAppearances);
                        }
                        if (girlAppearances != null) {
                            appearanceList.addAll(girlAppearances);
                        }
                    } else if (checkedId == R.id.rbtn_girl) {
                        sex = 2;
                        if (girlAppearances != null) {
                            appearanceList.addAll(girlAppearances);
                        }
                    } else if (checkedId == R.id.rbtn_boy) {
                        sex = 1;
                        if (boyAppearances != null) {
                            appearanceList.addAll(boyAppearances);
                        }
                    }
                    // The adapter is handed the same list object each time, which setNewData then
                    // redraws.
                    appearanceAdapter.setNewData(appearanceList);
                }
            });
            // A sex value other than 0, 1 or 2 checks no button, which leaves the appearance grid
            // empty. This initial check is no change of sex, so the given appearance is kept.
            long givenAppearanceId = appearanceId;
            if (sex==0){
                allSexButton.setChecked(true);
            }else if (sex==1){
                boyButton.setChecked(true);
            }else if (sex==2){
                girlButton.setChecked(true);
            }
            // Worked case: with sex 2 and appearance 7, checking the girl button runs the
            // listener, which sets appearanceId to 0; this line puts 7 back, so the grid marks the
            // item with id 7.
            appearanceId = givenAppearanceId;

        }

    };

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Close only dismisses; nothing is saved or reported.
            if (id == R.id.ibtn_close) {
                popup.dismiss();
            } else if (id == R.id.btn_complete) {
                // With a null listener, the complete button saves nothing and reports nothing; a
                // completed choice also leaves the popup open.
                if (screenListener != null) {
                    // Stored under the keys "sex", "age" and "appearance"; appearance is written
                    // as a long and the other two as ints.
                    SPUtils.getInstance("share_data").put("sex",sex);
                    SPUtils.getInstance("share_data").put("age",age);
                    SPUtils.getInstance("share_data").put("appearance",appearanceId);
                    screenListener.onScreenSelected(sex, age, appearanceId);
                }
            }
        }
    };

    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // One listener serves both grids; the adapter's type tells which field to update.
            if (adapter instanceof AppearanceListAdapter) {
                AppearanceBean appearance = ((AppearanceListAdapter) adapter).getItem(position);
                appearanceId = appearance.getId();
            } else if (adapter instanceof LessthanAgeListAdapter) {
                // getItem returns an Integer, which is unboxed here.
                age = (int) ((LessthanAgeListAdapter) adapter).getItem(position);
            }
            // A full redraw is needed so that the item checked before also turns unchecked, since
            // each item's checked state is recomputed from the current field.
            adapter.notifyDataSetChanged();
        }
    };

    PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    };

    /**
     * Receives the same three values that were just written to preferences.
     */
    public interface ScreenSelectListener {

        void onScreenSelected(int sex, int age, long appearance);

    }


    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        // Precondition: the context must be an Activity, or the cast throws ClassCastException.
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    public void show(View anchor) {
        setWindowAlpha(0.8f);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Only the width is forced; the height comes from the popup's own settings, unlike the
        // full-screen top-placement popup.
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss(){
        popup.dismiss();
    }


    /**
     * An inner, non-static class, so convert can read the popup's current appearanceId.
     */
    public class AppearanceListAdapter extends BaseQuickAdapter<AppearanceBean, BaseViewHolder> {

        public AppearanceListAdapter(@Nullable List<AppearanceBean> data) {
            super(R.layout.item_tag_radio, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AppearanceBean item) {
            // An item is checked exactly when its id equals appearanceId, so "全部" (id 0) shows
            // checked after a reset.
            helper.setText(R.id.radioButton, item.getName())
                    .setChecked(R.id.radioButton, item.getId() == appearanceId);
        }

    }

    public class LessthanAgeListAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public LessthanAgeListAdapter(@Nullable List<Integer> data) {
            super(R.layout.item_tag_radio, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            RadioButton button = helper.getView(R.id.radioButton);
            if (item==0){
                button.setText("全部");
            }else {
                button.setText(String.format("≤%d", item));
            }
            // Comparing the Integer item with the int age unboxes the item, so values are
            // compared, not object identity; with age 0, "全部" is the checked entry.
            helper.setChecked(R.id.radioButton, item == age);
        }

    }

}
