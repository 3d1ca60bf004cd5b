/*
 * Static helpers that turn an image reference into a loadable address and pass it to the app
 * component's image loader, with default placeholder and error drawables. Each entry point first
 * shows its fallback drawable directly when the reference is null or empty. Otherwise a string
 * containing "http", or one naming an existing file, is used as is. Any other string is prefixed
 * with the base address stored under "qiniu_url" in the "share_data" preferences. The short
 * overloads only fill in defaults before delegating to the full avatar or placeholder method.
 */
package me.jessyan.armscomponent.commonres.imageloader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.utils.ArmsUtils;

import java.io.File;

import me.jessyan.armscomponent.commonres.R;
import me.jessyan.armscomponent.commonsdk.image.ImageConfigs;

public class ImageLoader {
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        // Defaults to a round avatar; the next overload then adds cross-fade.
        loadAvatar(context, url, true, imageView);
    }

    //如果isRound为true，则显示圆形头像，否则显示正常大小图片
    public static void loadAvatar(Context context, String url, boolean isRound, ImageView imageView) {
        loadAvatar(context, url, isRound, true, imageView);
    }

    /**
     * isCrossFade 为 true 时淡入显示
     */
    public static void loadAvatar(Context context, String url, boolean isRound, boolean isCrossFade, ImageView imageView) {
        // TextUtils.isEmpty is true for null as well as "", so both skip the loader and show the
        // default avatar at once.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.icon_default_avatar);
            return;
        }
        //非网络地址且非本地文件时，拼接附件服务地址
        if ((!url.contains("http") && !new File(url).exists()))
            url = SPUtils.getInstance("share_data").getString("qiniu_url", "http://media.example/attachment") + "/" + url;
        // The request uses the application context rather than the one passed in. Placeholder and
        // error drawable are the same default avatar, so a failed load looks the same as an empty
        // url.
        ArmsUtils.obtainAppComponentFromContext(context).imageLoader()
                .loadImage(context.getApplicationContext(), ImageConfigs.builder().url(url)
                        .placeholder(R.mipmap.icon_default_avatar).errorPic(R.mipmap.icon_default_avatar)
                        .isCrossFade(isCrossFade).isCircle(isRound).imageView(imageView).build());
    }

    public static void loadDefaultImage(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.ic_default);
            return;
        }
        // Same address rule as loadAvatar: "img/a.png" that is not an existing file becomes the
        // stored base plus "/img/a.png", while a string containing "http" or a path present on
        // disk passes through unchanged.
        if ((!url.contains("http") && !new File(url).exists()))
            url = SPUtils.getInstance("share_data").getString("qiniu_url", "http://media.example/attachment") + "/" + url;
        // Unlike loadImage, this always requests a circular crop with cross-fade, using ic_default
        // for both placeholder and error.
        ArmsUtils.obtainAppComponentFromContext(context).imageLoader()
                .loadImage(context.getApplicationContext(), ImageConfigs.builder().url(url)
                        .placeholder(R.mipmap.ic_default).errorPic(R.mipmap.ic_default)
                        .isCrossFade(true).isCircle(true).imageView(imageView).build());
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImageWithPlaceholders(context, url, R.mipmap.ic_default, R.mipmap.ic_default, true, imageView);
    }

    public static void loadImage(Context context, String url, boolean isCrossFade, ImageView imageView) {
        loadImageWithPlaceholders(context, url, R.mipmap.ic_default, R.mipmap.ic_default, isCrossFade, imageView);
    }

    /**
     * loadingImg shows while loading; failedImg shows on error and also, without any request, when
     * url is null or empty.
     */
    public static void loadImageWithPlaceholders(Context context, String url, int loadingImg, int failedImg, boolean isCrossFade, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(failedImg);
            return;
        }
        if ((!url.contains("http") && !new File(url).exists()))
            url = SPUtils.getInstance("share_data").getString("qiniu_url", "http://media.example/attachment") + "/" + url;
        // Corners are rounded with radius 10 and no circle crop is set, in contrast to the avatar
        // methods.
        ArmsUtils.obtainAppComponentFromContext(context).imageLoader()
                .loadImage(context.getApplicationContext(), ImageConfigs.builder().url(url).isCrossFade(isCrossFade).imageRadius(10)
                        .placeholder(loadingImg).errorPic(failedImg).imageView(imageView).build());
    }
}
