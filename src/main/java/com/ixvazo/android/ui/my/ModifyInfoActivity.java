/*
 * Drives the profile-editing screen: a ModifyInfoViewModel bound to the layout saves on the title
 * bar's action button, receives picker results and is told when the screen is destroyed. Tapping
 * the photo button opens a bottom menu, and choosing album or camera goes through
 * choicePhotoWrapper. That method launches PhotoPickerActivity when storage and camera permissions
 * are held, and otherwise asks EasyPermissions for them. The choice is kept in the camera field so
 * choicePhotoAfterGrant can resume it once the permissions arrive.
 */
package com.ixvazo.android.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.ixvazo.android.R;
import com.ixvazo.android.databinding.ActivityModifyInfoBinding;
import com.ixvazo.android.ui.BaseActivity;
import com.ixvazo.android.ui.PhotoPickerActivity;
import com.ixvazo.android.viewmodel.ModifyInfoViewModel;
import com.ixvazo.android.widget.bottomdialog.BottomDialog;
import com.ixvazo.android.widget.bottomdialog.Item;
import com.ixvazo.android.widget.bottomdialog.OnItemClickListener;
import com.ixvazo.library.base.BaseConfig;
import com.ixvazo.library.databinding.DBinding;
import com.ixvazo.library.rx.view.RxView;
import com.ixvazo.library.utils.ToastUtil;
import com.ixvazo.library.widget.TitleBarLayout;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 修改资料
 */
public class ModifyInfoActivity extends BaseActivity<ActivityModifyInfoBinding> implements EasyPermissions.PermissionCallbacks {

    ModifyInfoViewModel viewModel;

    /**
     * The permission request code and REQUEST_CODE_CHOOSE_PHOTO are both 1, but they come back
     * through different callbacks, onRequestPermissionsResult and onActivityResult respectively.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 0x1;//请求码
    public static final int REQUEST_CODE_CHOOSE_PHOTO = 0x1;
    public static final int REQUEST_CODE_PHOTO_PREVIEW = 0x2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel=new ModifyInfoViewModel(this);
        DBinding.setVariables(b,viewModel);

        b.titleBar.setTitle("编辑资料");
        b.titleBar.setDefaultBackVisible(true);
        b.titleBar.setAction3Btn("保存");
        b.titleBar.setOnTitleBarClickListener(new TitleBarLayout.AbsTitleBarClickListener() {
            @Override
            public void back() {
                super.back();
                finish();
            }

            @Override
            public void action3() {
                super.action3();
                viewModel.save();
            }
        });
        // throttleLast emits only the last tap in each two-second window, so the menu opens at the
        // end of the window rather than on the tap. Its timer runs on RxJava's computation
        // scheduler, so observeOn moves the emission back to the main thread before the dialog is
        // built.
        RxView.clicks(b.btnTakePhoto).
                throttleLast(2, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(aVoid -> takePhoto());
    }

    private void takePhoto() {
        new BottomDialog(this).
                orientation(1).
                divider(R.color.C5_e7e7e7).
                inflateMenu(R.menu.menu_take_photo, new OnItemClickListener() {
                    @Override
                    public void click(Item item) {
                        // Menu items other than album and camera fall through the switch and do
                        // nothing.
                        switch (item.getId()){
                            case R.id.album:
                                choicePhotoWrapper(false);
                                break;
                            case R.id.camera:
                                choicePhotoWrapper(true);
                                break;
                        }
                    }
                }).
                show();
    }
    /** The last album-or-camera choice, for the call once the permissions are granted. */
    private boolean camera;

    /**
     * EasyPermissions calls this method once every permission for this request code is granted;
     * it goes on with the choice made before the request.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoAfterGrant() {
        choicePhotoWrapper(camera);
    }

    private void choicePhotoWrapper(boolean camera) {
        // The choice is saved before the permission check, because choicePhotoAfterGrant later has
        // only this field to know which mode was wanted.
        this.camera = camera;
        // 检查权限
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        // With both permissions held, the picker opens at once. In camera mode it gets a directory
        // named by BaseConfig.CAMERA_DIR under external storage; in album mode it gets null.
        if (EasyPermissions.hasPermissions(this, perms)) {
            File cameraDir=new File(Environment.getExternalStorageDirectory(), BaseConfig.CAMERA_DIR);
            Intent photoPickerIntent = PhotoPickerActivity.newIntent(this, camera ? cameraDir : null,1, null, false);
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            // 没有权限去申请权限
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }
    /**
     * Left empty because the annotated choicePhotoAfterGrant resumes the picker once the full
     * grant is in.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the photo request code shows a toast; denials for any other code are ignored.
        switch (requestCode){
            case REQUEST_CODE_PERMISSION_PHOTO_PICKER:
                ToastUtil.toast("您拒绝了「图片选择」所需要的相关权限!");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modify_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view model receives every result, whatever its request or result code, and has to
        // filter them itself.
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the view model is told last, after the activity's own
        // teardown.
        viewModel.onDestroy();
    }
}
