/*
 * Robolectric tests for ModifyInfoActivity: editing nickname, sex, age and area and saving them,
 * choosing a camera photo as the head image and uploading it, and refusing bad nicknames, denied
 * permissions and saves without a network. Before each test, IxvaZoService is bound and AsyncTasks
 * run on the calling thread, so uploads finish inside idle(). Saved values are checked against the
 * account the server returns, parsed into UserEntity.
 */
package com.ixvazo.android.ui.my;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.ixvazo.android.AppTest;
import com.ixvazo.android.IxvaZoApplication;
import com.ixvazo.android.IxvaZoService;
import com.ixvazo.android.R;
import com.ixvazo.android.entity.UserEntity;
import com.ixvazo.android.ui.MainActivity;
import com.ixvazo.android.ui.PhotoPickerActivity;
import com.ixvazo.library.utils.GsonUtils;
import com.ixvazo.library.widget.picker.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Edit the profile (nickname, sex, age, area) and the head image. */
public class ProfileTest extends AppTest {

    /** Binding the service gives its binder, as the system would; AsyncTasks run at once. */
    @Before
    public void bindService() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context app = RuntimeEnvironment.getApplication();
        // setupService creates the service first, so the binder handed to bindService callers
        // comes from a service that has already run onCreate.
        IxvaZoService service = Robolectric.setupService(IxvaZoService.class);
        // Robolectric does not join bindService to a service by itself, so the component name is
        // registered with the binder to return.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, IxvaZoService.class), service.onBind(null));
    }

    @Test
    public void editsProfileAndMyTabShowsIt() {
        login("13800000091");
        MainActivity main = start(MainActivity.class);
        // MainActivity starts the daily sign screen first; taking it off the queue lets next()
        // find the edit screen.
        Shadows.shadowOf(main).getNextStartedActivity(); // the daily sign
        main.findViewById(R.id.tab_my).performClick();
        idle();
        tap(main.findViewById(R.id.layout_header), "编辑资料");
        ModifyInfoActivity modify = next(main, ModifyInfoActivity.class);

        tap(modify, "昵称");
        Dialog nick = ShadowDialog.getLatestDialog();
        ((EditText) nick.findViewById(R.id.edit_compile)).setText("小明同学");
        nick.findViewById(R.id.btn_select).performClick();
        idle();
        assertTrue(texts(modify.findViewById(android.R.id.content)).contains("小明同学"));
        tap(modify, "性别");
        // Sex row 1 shows 女, and the server stores it as gender 0.
        pick(1);
        tap(modify, "年龄");
        // Age row 25 shows 25岁 and is stored as age 25.
        pick(25);
        tap(modify, "地区");
        // The area dialog is confirmed with the place it starts on, giving 山东省济南市历下区 and the
        // province and city codes checked below.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(texts(modify.findViewById(android.R.id.content)).containsAll(java.util.Arrays.asList("女", "25岁", "山东省济南市历下区")));
        modify.findViewById(R.id.title_bar_action3).performClick();
        idle();

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        UserEntity u = account();
        assertEquals("小明同学", u.nickName);
        assertEquals(0, u.gender);
        assertEquals(25, u.age);
        assertEquals(370000, u.provinceCode);
        assertEquals("山东省", u.provinceName);
        assertEquals(370100, u.cityCode);
        assertEquals("济南市", u.cityName);
        assertTrue(texts(main.findViewById(R.id.layout_header)).contains("小明同学"));
    }

    @Test
    public void uploadsPickedPhotoAsHeadImage() throws Exception {
        login("13800000092");
        // The nickname is changed on the server and the cached user is removed from memory and
        // prefs, so the screen must load the account and show 老王.
        api().updateInfo(body("nickName", "老王")).toBlocking().first();
        IxvaZoApplication.setUserEntity(null);
        prefs().edit().remove("key_user").apply();
        ModifyInfoActivity modify = start(ModifyInfoActivity.class);
        assertTrue(texts(modify.findViewById(android.R.id.content)).contains("老王"));
        String before = account().headImg;

        // The first grant opens the picker with the choice made before it: the camera.
        choose(modify, "拍照");
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        assertArrayEquals(perms, Shadows.shadowOf(modify).getLastRequestedPermission().requestedPermissions);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // Robolectric does not call the permission callback, so it is called here with request
        // code 1 and both permissions granted.
        modify.onRequestPermissionsResult(1, perms, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // peek keeps the picker intent for the result hand-back below, and next() then takes it
        // off the queue.
        Intent pickerIntent = Shadows.shadowOf(modify).peekNextStartedActivity();
        PhotoPickerActivity picker = next(modify, PhotoPickerActivity.class);

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // A camera activity is registered for the capture action so that the picker's capture
        // intent resolves.
        Shadows.shadowOf(picker.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        GridView grid = (GridView) picker.findViewById(R.id.grid_photo);
        // The first grid item starts the camera.
        grid.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult shot = Shadows.shadowOf(picker).getNextStartedActivityForResult();
        // The camera's answer is an 8 by 8 bitmap in the data extra, which the picker saves under
        // ixvazo/camera/ and returns as its only selection.
        Shadows.shadowOf(picker).receiveResult(shot.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        assertTrue(picker.isFinishing());
        String path = PhotoPickerActivity.getSelectedImages(Shadows.shadowOf(picker).getResultIntent()).get(0);
        assertTrue(path.contains("ixvazo/camera/"));
        Shadows.shadowOf(modify).receiveResult(pickerIntent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        // The picked path becomes the view model's head image URL before anything is saved.
        assertEquals(path, modify.viewModel.url.get());

        modify.findViewById(R.id.title_bar_action3).performClick();
        idle();
        String after = account().headImg;
        assertFalse(before.equals(after));
        assertEquals(after, IxvaZoApplication.getUserInfo().headImg);
        // The server keeps the upload under the URL minus its base, and its bytes must equal the
        // saved file.
        assertArrayEquals(Files.readAllBytes(new File(path).toPath()), server.store().image(after.substring(server.url().length())));
        assertTrue(modify.isFinishing());
    }

    @Test
    public void rejectsBadNicknamesAndSavingOffline() {
        login("13800000093");
        ModifyInfoActivity modify = start(ModifyInfoActivity.class);
        String before = modify.viewModel.nick.get();
        tap(modify, "昵称");
        Dialog nick = ShadowDialog.getLatestDialog();
        // The three cases are an empty name, one character and 21 characters; each gets its own
        // toast, the dialog stays open and the nickname does not change.
        String[][] cases = {{"", "昵称不能为空"}, {"a", "昵称长度不能少于2位"}, {"abcdefghijklmnopqrstu", "昵称长度不能多于20位"}};
        for (String[] c : cases) {
            ((EditText) nick.findViewById(R.id.edit_compile)).setText(c[0]);
            nick.findViewById(R.id.btn_select).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertTrue(nick.isShowing());
        }
        assertEquals(before, modify.viewModel.nick.get());

        choose(modify, "从相册选择");
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        modify.onRequestPermissionsResult(1, perms, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("您拒绝了「图片选择」所需要的相关权限!", ShadowToast.getTextOfLatestToast());
        // After the denial a toast appears, and the next started activity is the system permission
        // request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Shadows.shadowOf(modify).getNextStartedActivity().getAction());

        ConnectivityManager cm = (ConnectivityManager) modify.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, saving shows 网络未连接 and the screen stays open.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        modify.findViewById(R.id.title_bar_action3).performClick();
        idle();
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
    }

    private static UserEntity account() {
        // The account data comes back as a JSON string, and GsonUtils turns it into a UserEntity.
        return GsonUtils.gsonStringToBean(api().queryAccountInfo(body()).toBlocking().first().data, UserEntity.class);
    }

    /** Opens the photo sheet (taps throttled by 2 s) and picks an entry. */
    private void choose(ModifyInfoActivity modify, String entry) {
        modify.findViewById(R.id.btn_take_photo).performClick();
        advance(2);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry);
    }

    /** Turns the wheel of the shown picker to the row and submits. */
    private static void pick(int row) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WheelView wheel = first(root, WheelView.class);
        // Scrolls by the row number times the layout height of the wheel's first item, so it
        // relies on all items having the same height: row 25 scrolls 25 item heights.
        wheel.scrollTo(0, row * ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getLayoutParams().height);
        tap(root, "确定");
    }
}
