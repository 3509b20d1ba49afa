package com.ixvazo.android.listener;

/**
 * Outcome of a photo upload: the stored URL or the reason of failure.
 */
public interface OnUploadPhotoListener {

    /**
     * The name is spelt sucess; implementers must use this exact name to override it.
     */
    void sucess(String url);

    void failed(String msg);
}
