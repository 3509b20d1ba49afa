/*
 * Resolves one APK path per version number, streams an OkHttp response into a sibling .tmp file
 * and renames it over that path once the copy ends, so isDownloadFile and apkFile only see what
 * exists at the final path. updateFile calls onDownStart on the caller's thread, then reports
 * progress and the end from OkHttp's worker thread by posting to the main Handler. A failed
 * request, a bad HTTP status, a read or write error or a failed rename deletes the .tmp file and
 * shows a toast, and the listener then gets no further call.
 */
package com.ixvazo.android.helper.update;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.ixvazo.library.BaseApplication;
import com.ixvazo.library.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the update package of a version to a file named after it; a download is written to a
 * temporary file first, so only a complete one counts as downloaded. Listener calls come on the
 * main thread.
 */
public class FileDownloadManager {

    public interface DownloadProgressListener {
        void onDownStart();

        void onDownEnd(File file);

        void setProgress(int percent);
    }

    private final Handler main = new Handler(Looper.getMainLooper());

    private File file(int versionNum) {
        Context ctx = BaseApplication.getContext();
        File dir = ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir gives null when shared storage is unavailable; the cache dir keeps
        // the path usable then.
        if (dir == null) dir = ctx.getCacheDir();
        dir.mkdirs();
        // Version 12 maps to ixvazo_12.apk in that dir.
        return new File(dir, "ixvazo_" + versionNum + ".apk");
    }

    public boolean isDownloadFile(int versionNum) {
        return file(versionNum).isFile();
    }

    public File apkFile(int versionNum) {
        File f = file(versionNum);
        return f.isFile() ? f : null;
    }

    public void updateFile(String url, int versionNum, DownloadProgressListener l) {
        File target = file(versionNum);
        File tmp = new File(target.getPath() + ".tmp");
        l.onDownStart();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                tmp.delete();
                main.post(() -> ToastUtil.toast("下载失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    // A non-2xx status is thrown into the catch below, so it takes the same
                    // cleanup path as a network error.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    long total = body.contentLength();
                    long done = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // Computed in long, so large files do not overflow; with total
                            // 4,000,000 and done 1,000,000 this gives 25. An unknown length
                            // (contentLength -1) keeps it at 0.
                            int p = total > 0 ? (int) (done * 100 / total) : 0;
                            // Posts only when the whole percent changes, so there is about one
                            // post per percent rather than one per 8 KB chunk.
                            if (p != last) {
                                last = p;
                                main.post(() -> l.setProgress(p));
                            }
                        }
                    }
                    // The rename runs only after both streams are closed, so the final name never
                    // points at a partial file.
                    if (!tmp.renameTo(target)) throw new IOException("rename failed");
                    main.post(() -> l.onDownEnd(target));
                } catch (IOException e) {
                    // Sends read, write and rename errors to onFailure, which deletes the partial
                    // .tmp.
                    onFailure(call, e);
                }
            }
        });
    }
}
