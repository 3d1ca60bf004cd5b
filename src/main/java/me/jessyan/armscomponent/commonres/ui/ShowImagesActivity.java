/*
 * A full-screen image viewer. The static start methods pack the title, starting index and url list
 * into the intent. initData reads them back, sets the title and gives the ViewPager an adapter
 * over the urls, opened at the requested page. Each page is a new ImageView, created when the
 * pager asks for it and removed when the pager drops it.
 */
package me.jessyan.armscomponent.commonres.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;

/**
 * 查看图片: 左右滑动翻看, 从点击的那张开始
 */
public class ShowImagesActivity extends BaseActivity {

    /**
     * Set once in initData and read by ImagesAdapter; if the intent lacks the extra it is null,
     * which gives zero pages.
     */
    private List<String> urls;

    public static void start(Context context, String title, String url) {
        // A single image always opens at index 0.
        start(context, title, 0, Collections.singletonList(url));
    }

    public static void start(Context context, String title, int position, List<String> urls) {
        Intent intent = new Intent(context, ShowImagesActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("position", position);
        // Copied into an ArrayList because the extra needs that type, which also lets callers pass
        // immutable lists such as the singleton above.
        intent.putStringArrayListExtra("urls", new ArrayList<>(urls));
        // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.public_activity_show_images;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setTitle(getIntent().getStringExtra("title"));
        urls = getIntent().getStringArrayListExtra("urls");
        ViewPager viewPager = findViewById(R.id.public_vp_images);
        viewPager.setAdapter(new ImagesAdapter());
        // ViewPager clamps an index outside the list to the nearest page, so 5 with 3 urls shows
        // the last image.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    /**
     * Nothing is injected here.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * 每页一张图片
     */
    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls == null ? 0 : urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so comparing identity
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.loadImage(container.getContext(), urls.get(position), imageView);
            // The view is added to the container before it is returned, as PagerAdapter requires.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removing the view lets the pager free pages that have scrolled out of its window.
            container.removeView((View) object);
        }
    }
}
