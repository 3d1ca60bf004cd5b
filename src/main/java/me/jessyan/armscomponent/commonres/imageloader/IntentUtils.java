/*
 * Static helpers that copy text to the clipboard and open links either in the app or in the
 * browser. They also launch the camera, album, crop and contact-picker screens. Each launcher uses
 * one of the REQUEST_ constants, so the calling activity must check requestCode in
 * onActivityResult to know which result arrived. Camera and crop write their output to a given
 * location and grant URI read and write permission to the app that handles them.
 */
package me.jessyan.armscomponent.commonres.imageloader;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

import me.jessyan.armscomponent.commonsdk.utils.ArmsRouter;
import me.jessyan.armscomponent.commonsdk.utils.FileUtils;

/**
 * 复制文字, 打开链接, 拍照/相册/裁剪/联系人 (结果在 onActivityResult 按请求码取回)
 */
public final class IntentUtils {
    /** 拍照 (openCamera) */
    public static final int REQUEST_CAMERA = 256;
    /** 相册 */
    public static final int REQUEST_ALBUM = 257;
    /** 裁剪 */
    public static final int REQUEST_CROP = 259;
    /** 拍照 (takePhoto) */
    public static final int REQUEST_TAKE_PHOTO = 260;
    /** 联系人 */
    public static final int REQUEST_CONTACT = 263;

    /**
     * Private, so no instance is ever made; every member is static.
     */
    private IntentUtils() {
    }

    public static void copyText(Context context, String text) {
        // Labels the clip "text" and always shows the copied toast, even when the text is empty.
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.showShort("已复制");
    }

    /** 应用内路径 (以 / 开头) 按路由打开, 其他在网页中打开 */
    public static void handleUrl(Context context, String url) {
        // A null or empty url does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A path such as "/user/TaskFragment" goes to the router; any other string, including one
        // without a leading slash, opens in the in-app web page.
        if (url.startsWith("/")) {
            ArmsRouter.navigation(context, url);
        } else {
            // The web page activity is named by a class string, so renaming that class breaks this
            // call without a compile error.
            Intent intent = new Intent().setClassName(context, "me.jessyan.armscomponent.commonres.ui.WebviewActivity")
                    .putExtra("url", url);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // the platform throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /** 用系统浏览器打开 */
    public static void openInBrowser(Context context, String url) {
        // Uri.parse does not validate the url; if no app handles the result, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 拍照存到 outPath, 请求码 256 */
    public static void openCamera(Activity activity, String outPath) {
        // Both camera helpers build the same intent and differ only in request code, so a caller
        // can tell two capture flows apart.
        activity.startActivityForResult(captureIntent(outPath), REQUEST_CAMERA);
    }

    /** 拍照存到 outPath, 请求码 260 */
    public static void takePhoto(Activity activity, String outPath) {
        activity.startActivityForResult(captureIntent(outPath), REQUEST_TAKE_PHOTO);
    }

    /**
     * The output file is passed as a uri from FileUtils and the camera app gets read and write
     * grants for it; the photo is saved at outPath, not returned in the result data.
     */
    private static Intent captureIntent(String outPath) {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(new File(outPath)))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /** 从相册选一张图片, 请求码 257 */
    public static void pickFromAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /** 相册返回的图片 */
    public static Uri getResultUri(Activity activity, Intent data) {
        // The activity argument is not used; a cancelled pick brings null data, so this returns
        // null.
        return data == null ? null : data.getData();
    }

    /** 裁剪 src 存到 dest, 请求码 259 */
    public static void cropImage(Activity activity, Uri src, Uri dest, int aspectX, int aspectY, int outputX, int outputY) {
        // Because return-data is false, the cropped image goes to dest and the result carries no
        // bitmap. The aspect values set the box ratio and the output values set the pixel size, so
        // 1, 1, 300, 300 gives a 300 px square.
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(src, "image/*")
                .putExtra("crop", "true")
                .putExtra("aspectX", aspectX)
                .putExtra("aspectY", aspectY)
                .putExtra("outputX", outputX)
                .putExtra("outputY", outputY)
                .putExtra("return-data", false)
                .putExtra(MediaStore.EXTRA_OUTPUT, dest)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /** 选一个联系人的电话, 请求码 263 */
    public static void pickContact(Activity activity) {
        // Picks from phone number rows rather than whole contacts, so the result uri points at one
        // phone number.
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CONTACT);
    }
}
