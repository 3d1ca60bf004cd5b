/*
 * Replacement for ImagePicker (com.lcw.library.imagepicker), which no registry serves: the members
 * this app calls, written from its callers. Picking is handed on to the system picker.
 */
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lcw.library.imagepicker.ImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 打开系统的图片选择（可带拍照），把选回的内容存成本地文件，路径并入已选列表后返回。
 */
public class ImagePickerActivity extends Activity {
    /**
     * Opens the system chooser for images or videos in place of the library's own gallery screen.
     * It adds the camera when asked and allows several picks only when more than one slot is left,
     * so maxCount 9 with 8 already selected gives a single pick. Each result that is not a file:
     * URI is copied into the cache as a .jpg, and new paths are appended until maxCount is
     * reached.
     */
    public static final String EXTRA_SHOW_CAMERA = "showCamera";
    public static final String EXTRA_SHOW_IMAGE = "showImage";
    public static final String EXTRA_MAX_COUNT = "maxCount";
    public static final String EXTRA_IMAGE_PATHS = "imagePaths";
    private static final int REQUEST_PICK = 1;

    private ArrayList<String> selected;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        selected = intent.getStringArrayListExtra(EXTRA_IMAGE_PATHS);
        if (selected == null) {
            selected = new ArrayList<>();
        }
        maxCount = intent.getIntExtra(EXTRA_MAX_COUNT, 1);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(intent.getBooleanExtra(EXTRA_SHOW_IMAGE, true) ? "image/*" : "video/*");
        if (maxCount - selected.size() > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent chooser = Intent.createChooser(pick, null);
        if (intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false)) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            add(copy(uri, null));
        }
        // 拍照没有给输出位置时，照片在 "data" 里
        Bitmap photo = data.getParcelableExtra("data");
        if (photo != null) {
            add(copy(null, photo));
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, selected));
        finish();
    }

    private void add(String path) {
        if (path != null && !selected.contains(path) && selected.size() < maxCount) {
            selected.add(path);
        }
    }

    /** 本地文件直接用路径，其他内容复制到缓存目录。 */
    private String copy(Uri uri, Bitmap photo) {
        if (uri != null && "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(getCacheDir(), "imagepicker");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + selected.size() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (photo != null) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    if (in == null) {
                        return null;
                    }
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
