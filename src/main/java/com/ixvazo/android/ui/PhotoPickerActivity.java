/*
 * Reads the MediaStore image paths into images at creation and shows them in a grid whose adapter
 * shifts positions by one when the camera cell is present, keeping the chosen paths in selected.
 * Taps toggle paths in selected, and refresh redraws the grid and the count on the submit button;
 * submit or a saved camera shot ends the activity through returnSelected. The same extra key
 * carries the preselected paths in and the result out, so getSelectedImages reads either intent.
 */
package com.ixvazo.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvazo.android.R;
import com.ixvazo.library.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks up to maxChooseCount images from the device's MediaStore, with a camera cell first when an
 * image dir is given (the shot is saved there), and returns the chosen paths as RESULT_OK.
 */
public class PhotoPickerActivity extends BaseActivity {

    private static final String EXTRA_IMAGE_DIR = "EXTRA_IMAGE_DIR";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_SELECTED_IMAGES = "EXTRA_SELECTED_IMAGES";
    private static final String EXTRA_PAUSE_ON_SCROLL = "EXTRA_PAUSE_ON_SCROLL";
    private static final int REQUEST_CODE_TAKE_PHOTO = 1;

    private File imageDir;
    private int maxChooseCount = 1;
    /**
     * When true, Glide loading is paused while the grid scrolls and resumed once it is idle.
     */
    private boolean pauseOnScroll;
    /**
     * Replaced by the caller's list when one is passed, otherwise starts empty; this is also the
     * list put into the result.
     */
    private ArrayList<String> selected = new ArrayList<>();
    private final ArrayList<String> images = new ArrayList<>();
    private TextView btnSubmit;
    private BaseAdapter adapter;

    public static Intent newIntent(Context context, File imageDir, int maxChooseCount, ArrayList<String> selectedImages, boolean pauseOnScroll) {
        Intent intent = new Intent(context, PhotoPickerActivity.class);
        intent.putExtra(EXTRA_IMAGE_DIR, imageDir);
        intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
        intent.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selectedImages);
        intent.putExtra(EXTRA_PAUSE_ON_SCROLL, pauseOnScroll);
        return intent;
    }

    public static ArrayList<String> getSelectedImages(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        imageDir = (File) extras.getSerializable(EXTRA_IMAGE_DIR);
        // A missing, 0 or negative count becomes 1, so the limit is never below one image.
        maxChooseCount = Math.max(1, extras.getInt(EXTRA_MAX_CHOOSE_COUNT, 1));
        pauseOnScroll = extras.getBoolean(EXTRA_PAUSE_ON_SCROLL);
        // Only a non-null list replaces the empty default, so selected is never null afterwards.
        if (extras.getStringArrayList(EXTRA_SELECTED_IMAGES) != null) {
            selected = extras.getStringArrayList(EXTRA_SELECTED_IMAGES);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photo_picker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadImages();
        btnSubmit = (TextView) findViewById(R.id.btn_photo_submit);
        btnSubmit.setOnClickListener(v -> {
            if (selected.isEmpty()) {
                ToastUtil.toast("请选择图片");
            } else {
                returnSelected();
            }
        });
        GridView grid = (GridView) findViewById(R.id.grid_photo);
        // Each cell is a third of the screen width tall.
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // With a camera cell, 5 images give 6 cells.
                return images.size() + (imageDir != null ? 1 : 0);
            }

            @Override
            public String getItem(int position) {
                // With an image dir, position 0 is the camera cell and returns null, and position
                // 3 maps to images.get(2); without one, positions map directly.
                return imageDir != null ? (position == 0 ? null : images.get(position - 1)) : images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(PhotoPickerActivity.this);
                // Every property is set again on each call because a recycled view may come from
                // either kind of cell.
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = getItem(position);
                if (path == null) {
                    view.setScaleType(ImageView.ScaleType.CENTER);
                    view.setImageResource(android.R.drawable.ic_menu_camera);
                    view.setBackgroundColor(0xFF333333);
                    view.setPadding(0, 0, 0, 0);
                } else {
                    boolean checked = selected.contains(path);
                    view.setBackgroundColor(checked ? 0xFF589CEF : 0x00000000);
                    // An 8 px padding lets the blue background show as a frame around a chosen
                    // image.
                    view.setPadding(checked ? 8 : 0, checked ? 8 : 0, checked ? 8 : 0, checked ? 8 : 0);
                    Glide.with(PhotoPickerActivity.this).load(new File(path)).placeholder(R.mipmap.default_img_square_normal).centerCrop().into(view);
                }
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = (String) adapter.getItem(position);
            if (path == null) {
                takePhoto();
            } else if (selected.remove(path)) {
                refresh();
            } else if (maxChooseCount == 1) {
                selected.clear();
                selected.add(path);
                refresh();
            } else if (selected.size() < maxChooseCount) {
                selected.add(path);
                refresh();
            } else {
                // With max 3 and 3 chosen, a fourth image is refused with a toast and the
                // selection stays as it is.
                ToastUtil.toast("您最多只能选择" + maxChooseCount + "张图片");
            }
        });
        if (pauseOnScroll) {
            grid.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        Glide.with(PhotoPickerActivity.this).resumeRequests();
                    } else {
                        Glide.with(PhotoPickerActivity.this).pauseRequests();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        }
        refresh();
    }

    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Rows whose file no longer exists are skipped, so the grid shows no cells without a
            // file.
            if (path != null && new File(path).exists()) {
                images.add(path);
            }
        }
        cursor.close();
    }

    private void refresh() {
        btnSubmit.setText("确定(" + selected.size() + "/" + maxChooseCount + ")");
        adapter.notifyDataSetChanged();
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app to handle the capture intent, startActivityForResult would throw, so a toast
        // is shown instead.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtil.toast("没有可用的相机");
            return;
        }
        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    /**
     * The camera returns its picture as a bitmap, which is saved as a JPEG in the image dir and
     * returned as the only choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result carrying a Bitmap under "data" is handled; anything else
        // keeps the picker open.
        if (requestCode != REQUEST_CODE_TAKE_PHOTO || resultCode != Activity.RESULT_OK || data == null
                || !(data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap)) {
            return;
        }
        // The name uses the current time in milliseconds, so repeated shots get distinct files.
        File file = new File(imageDir, "IMG_" + System.currentTimeMillis() + ".jpg");
        imageDir.mkdirs();
        try {
            OutputStream out = new FileOutputStream(file);
            ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            ToastUtil.toast("照片保存失败");
            return;
        }
        // A shot replaces any earlier picks, whatever maxChooseCount allows.
        selected.clear();
        selected.add(file.getAbsolutePath());
        returnSelected();
    }

    private void returnSelected() {
        // Returns the same list the grid edited, under the key that getSelectedImages reads.
        setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selected));
        finish();
    }
}
