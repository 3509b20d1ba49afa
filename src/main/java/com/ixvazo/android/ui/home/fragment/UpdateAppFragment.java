/*
 * Shows an app-update prompt dialog and, when the update button is tapped, installs the APK for
 * updateEntity's version. If that version is already on disk it is reused, otherwise
 * FileDownloadManager downloads it and installation starts when the download ends. Before the file
 * goes to the system installer, its package name must match this app and its signature set must
 * equal the installed app's signature set; on a mismatch the file is deleted and a toast is shown.
 * updateEntity must be set before onCreateDialog, because initView reads it there to decide
 * whether the dialog can be cancelled.
 */
package com.ixvazo.android.ui.home.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixvazo.android.R;
import com.ixvazo.android.entity.UpdateEntity;
import com.ixvazo.android.helper.update.FileDownloadManager;
import com.ixvazo.library.utils.ToastUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateAppFragment extends DialogFragment implements View.OnClickListener {
    private FileDownloadManager mDownloadManager;
    /**
     * Starts true and is turned off only by initView, when updateState is 2.
     */
    private boolean isCancelable = true;
    private View updateImg;
    private View closeImg;
    private Dialog dialog;

    /**
     * The system recreates fragments through the no-argument constructor, so a recreated instance
     * has a null updateEntity unless the public field is set again.
     */
    @SuppressLint("ValidFragment")
    public UpdateAppFragment(UpdateEntity updateEntity) {
        this.updateEntity = updateEntity;
    }

    public UpdateAppFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the click handlers use this, and they run after the dialog is on screen.
        mDownloadManager = new FileDownloadManager();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must run before setCancelable below, so that isCancelable already reflects the entity.
        initView();
        AlertDialog.Builder ad = new AlertDialog.Builder(getActivity(), R.style.UpdateDialog);
        dialog = ad.create();
        // Set on the fragment, as DialogFragment.onActivityCreated applies its flag to the dialog.
        setCancelable(isCancelable);
        // AlertDialog installs its own content on first show, so setContentView is called after
        // show; calling it before show would let the default layout overwrite layout_update.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The shown window is centered and stretched to the full screen width.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.setContentView(R.layout.layout_update);
        // These lookups only find views after setContentView has inflated layout_update into the
        // dialog.
        updateImg = dialog.findViewById(R.id.btn_update);
        updateImg.setOnClickListener(UpdateAppFragment.this);
        closeImg = dialog.findViewById(R.id.imgbtn_close);
        closeImg.setOnClickListener(UpdateAppFragment.this);
        return dialog;
    }

    private void initView() {
        // A null entity, or any other updateState value, leaves the dialog cancelable.
        if (null != updateEntity && updateEntity.updateState == 2) {
            isCancelable = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update:
                onDownload();
                break;
            case R.id.imgbtn_close:
                this.dismiss();
                break;
        }
    }

    /**
     * With a null entity nothing happens. If the version is already downloaded and apkFile returns
     * a file, that file is installed and the method returns. If apkFile returns null, a toast is
     * shown and the method falls through to download the file again.
     */
    private void onDownload() {
        if (updateEntity != null) {
            if (mDownloadManager.isDownloadFile(updateEntity.versionNum)) {
                File file = mDownloadManager.apkFile(updateEntity.versionNum);
                if (file != null) {
                    installApp(file);
                    return;
                } else {
                    ToastUtil.toast("安装失败，请重新下载");
                }
            }
            // The listener installs the file when the download ends and does nothing on start or
            // on progress.
            mDownloadManager.updateFile(updateEntity.updateUrl, updateEntity.versionNum, new FileDownloadManager.DownloadProgressListener() {
                @Override
                public void onDownStart() {

                }

                @Override
                public void onDownEnd(File file) {
                    installApp(file);
                }

                @Override
                public void setProgress(int percent) {
                }
            });
        }
    }

    /**
     * Both the cached path and the download path run through this check, so neither can launch the
     * installer with a package that has a different name or signature.
     */
    private void installApp(File file) {
        if (!isSignedLikeThisApp(file)) {
            file.delete();
            ToastUtil.toast("安装失败，请重新下载");
            return;
        }
        // The dialog is dismissed only after the check passes, so on a failure it stays open for
        // another try.
        UpdateAppFragment.this.dismiss();
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Flags the intent to start in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivityForResult(intent, 10086);
    }

    /**
     * Returns false when there is no activity, no file, an unparsable archive, an archive with no
     * signatures, a different package name, or no installed package info.
     */
    private boolean isSignedLikeThisApp(File file) {
        Context context = getActivity();
        if (context == null || file == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        // Parses the APK file on disk, without installing it, to read its package name and
        // signatures.
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Compares the two signature lists as sets, so order and repeats are ignored: archive
            // [B, A] against installed [A, B] passes, while archive [A] against installed [A, B]
            // fails.
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Public so a caller can set it after using the no-argument constructor; read by initView and
     * onDownload.
     */
    public UpdateEntity updateEntity;

}
