/*
 * Handles file paths for media capture, compression and picked content. Capture paths come from
 * getStoragePath, and copies and compressed files go under getCompressDir. getUriForFile exposes a
 * file to other apps through the FileProvider, getFilePath turns a returned Uri into a readable
 * path, and getFileContent reads a text asset. Directories are created on demand, so callers need
 * not create them first.
 */
package me.jessyan.armscomponent.commonsdk.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文件路径: 拍照/裁剪的图片, 压缩目录, 内容 Uri 转路径, assets 文件内容
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** 新图片 (type 0) 或视频 (其他) 的文件路径, 文件名为当前时间 */
    public static String createImagePath(Context context, int type) {
        File dir = new File(getStoragePath(context));
        dir.mkdirs();
        // The file name is the current time in milliseconds, so two calls in the same millisecond
        // return the same path. Type 0 gives a .jpg name and any other value gives .mp4.
        return new File(dir, System.currentTimeMillis() + (type == 0 ? ".jpg" : ".mp4")).getAbsolutePath();
    }

    /** 拍照保存的目录 */
    public static String getStoragePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable; the fallback keeps
        // a usable directory in internal storage.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** 图片压缩后的目录 */
    public static String getCompressDir(Context context) {
        File dir = new File(context.getCacheDir(), "compress");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** 给拍照, 裁剪等其他应用用的 Uri (FileProvider) */
    public static Uri getUriForFile(File file) {
        Context context = Utils.getApp();
        // The authority is the package name plus ".fileprovider" and must match the provider
        // declared in the manifest, or FileProvider throws.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** 相册等返回的 Uri 对应的文件路径; 读不到路径时复制到缓存目录 */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks the content provider for the _data column, and uses the returned path only if that
        // file actually exists on disk.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // 没有 _data 列时改为复制
        }
        // Falls back to copying the content into the compress directory; the copy always gets a
        // .jpg name, whatever the real content type.
        File copy = new File(getCompressDir(context), System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read stops returning data.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** assets 中文件的全部内容 */
    public static String getFileContent(String assetName) throws IOException {
        StringBuilder content = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                Utils.getApp().getAssets().open(assetName), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Line breaks become \n, and one is added after the last line even if the asset
                // had none.
                content.append(line).append('\n');
            }
        }
        return content.toString();
    }
}
