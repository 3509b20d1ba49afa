/*
 * Abstract base for image loaders: subclasses show an image in a view, fetch a bitmap by URL, and
 * pause or resume work for an Activity. Results come back through DisplayDelegate and
 * DownloadDelegate. Subclasses can use getPath to turn a path into a URI and getActivity to find
 * the Activity behind a view.
 */
package com.ixvazo.library.photopicker.imageloader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

public abstract class BGAImageLoader {

    /**
     * 显示网络图片或本地图片
     *
     * @param imageView       展示图片的控件
     * @param path            图片的链接或路径
     * @param loadingResId    显示加载过程的图片资源
     * @param failResId       显示加载失败的图片资源
     * @param width           指定加载图片的宽度
     * @param height          指定加载图片的高度
     * @param displayDelegate 外面传进来的DisplayDelegate
     */
    public abstract void display(ImageView imageView, String path, @DrawableRes int loadingResId, @DrawableRes int failResId, int width, int height, DisplayDelegate displayDelegate);

    public abstract void download(String url, DownloadDelegate downloadDelegate);

    public abstract void pause(Activity activity);

    public abstract void resume(Activity activity);

    protected String getPath(String path) {
        if (path == null) {
            path = "";
        }
        if (!path.startsWith("http") && !path.startsWith("file")) {
            path = "file://" + path;
        }
        return path;
    }


    /**
     * Walks down the chain of ContextWrapper base contexts until it meets an Activity. It returns
     * null once it reaches a context that is not a wrapper, as happens for a view built on a
     * non-Activity context.
     */
    protected Activity getActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public interface DisplayDelegate {
        void onSuccess(View imageView, String url);
    }

    /**
     * Download results arrive as onSuccess with the decoded bitmap or as onFailed with the same
     * URL.
     */
    public interface DownloadDelegate {
        void onSuccess(String url, Bitmap bitmap);

        void onFailed(String url);
    }
}
