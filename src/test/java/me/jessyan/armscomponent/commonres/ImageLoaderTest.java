/*
 * Checks ImageLoader on three inputs and tells a finished load apart from a placeholder by the
 * resource each drawable was created from. The inputs are a file written to the cache directory, a
 * relative address that the attachment service does not have, and an empty avatar address.
 */
package me.jessyan.armscomponent.commonres;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.soltefen.app.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import me.jessyan.armscomponent.commonres.imageloader.ImageLoader;

/** J8, J17: images load through ImageLoader, ImageConfigs and the Glide strategy; a failed load shows the error picture. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    /**
     * These base64 bytes are decoded and written as the file's content.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGP4z8AARAwQCgAf7gP9i18U1AAAAABJRU5ErkJggg==";

    @Test
    public void localFileLoadsAndMissingKeyShowsErrorPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.signIn();
        File file = new File(app.getCacheDir(), "dot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.getDecoder().decode(PNG));
        }
        ImageView loaded = imageView(app);
        ImageLoader.loadImage(app, file.getAbsolutePath(), false, loaded);
        // A plain BitmapDrawable is not enough to count as loaded. The drawable must also not come
        // from ic_default, so that a placeholder shown meanwhile is not taken for success.
        StandIn.await(() -> loaded.getDrawable() instanceof BitmapDrawable && resId(loaded.getDrawable()) != R.mipmap.ic_default);

        // 相对地址拼上附件服务地址, 服务上没有这张图: 显示加载失败的图片, 不是加载中的图片
        ImageView missing = imageView(app);
        ImageLoader.loadImageWithPlaceholders(app, "images/none.png", R.mipmap.ic_default, R.mipmap.icon_default_avatar, false, missing);
        // The error picture differs from the loading one, so reaching icon_default_avatar shows
        // the load failed rather than that it is still pending.
        StandIn.await(() -> resId(missing.getDrawable()) == R.mipmap.icon_default_avatar);

        ImageView empty = imageView(app);
        ImageLoader.loadAvatar(app, "", empty);
        // This is checked without waiting, so an empty address must set the default avatar at
        // once.
        assertEquals(R.mipmap.icon_default_avatar, resId(empty.getDrawable()));
    }

    private static ImageView imageView(Application app) {
        ImageView view = new ImageView(app);
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        return view;
    }

    private static int resId(Drawable drawable) {
        // A missing drawable gives -1, which matches no resource id, so the waits keep polling.
        return drawable == null ? -1 : Shadows.shadowOf(drawable).getCreatedFromResId();
    }
}
