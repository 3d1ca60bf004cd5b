/*
 * Replacement for BGABanner (cn.bingoogolapple.bgabanner), which no registry serves: the members
 * this app calls, written from its callers.
 */
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/** 轮播图：每个数据一张 ImageView，由 Adapter 填充，点击交给 Delegate，可自动翻页，下方有圆点和提示文字。 */
public class BGABanner extends RelativeLayout {
    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager viewPager;
    private final LinearLayout points;
    private final TextView tip;
    private final List<ImageView> views = new ArrayList<>();
    private List<?> models = new ArrayList<>();
    private List<String> tips;
    private Adapter adapter;
    private Delegate delegate;
    private boolean autoPlayAble = true;
    private boolean playing;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            playing = false;
            if (views.size() > 1) {
                // After the last page this steps back to page 0, so the pager scrolls back across
                // every page; BGABanner loops instead, keeping on forward over a very large page
                // count when auto-play is on.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % views.size());
            }
            startAutoPlay();
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(6);
        bottom.setPadding(pad * 2, pad, pad * 2, pad);
        LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottom, bottomParams);
        tip = new TextView(context);
        tip.setTextColor(0xffffffff);
        tip.setSingleLine(true);
        bottom.addView(tip, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        points = new LinearLayout(context);
        bottom.addView(points, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        fillItems();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** 每个数据一页；tips 可为 null。 */
    public void setData(List<? extends Object> models, List<String> tips) {
        this.models = models == null ? new ArrayList<>() : models;
        this.tips = tips;
        views.clear();
        points.removeAllViews();
        for (int i = 0; i < this.models.size(); i++) {
            final int position = i;
            final ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setOnClickListener(new OnClickListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onBannerItemClick(BGABanner.this, view, BGABanner.this.models.get(position), position);
                    }
                }
            });
            views.add(view);
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            points.addView(point, params);
        }
        points.setVisibility(views.size() > 1 ? VISIBLE : GONE);
        fillItems();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        showPosition(0);
        stopAutoPlay();
        startAutoPlay();
    }

    @SuppressWarnings("unchecked")
    private void fillItems() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < views.size(); i++) {
            adapter.fillBannerItem(this, views.get(i), models.get(i), i);
        }
    }

    private void showPosition(int position) {
        for (int i = 0; i < points.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xffffffff : 0x88ffffff);
            points.getChildAt(i).setBackground(dot);
        }
        tip.setText(tips != null && position < tips.size() ? tips.get(position) : null);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        if (autoPlayAble) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    private void startAutoPlay() {
        if (autoPlayAble && !playing && views.size() > 1 && isAttachedToWindow()) {
            playing = true;
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    private void stopAutoPlay() {
        playing = false;
        removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    /** 填充一页的内容。 */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, @Nullable M model, int position);
    }

    /** 点击一页。 */
    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, @Nullable M model, int position);
    }
}
