package com.ixvazo.library.base;

/**
 * Library-wide settings.
 */
public interface BaseConfig {

    /**
     * Camera photos go here, relative to the external storage directory.
     */
    String CAMERA_DIR = "ixvazo/camera";
}
