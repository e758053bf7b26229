package com.example.messagemodule.entity;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One chat image handed to the image preview.
 */
public class ImagesListBean implements IThumbViewInfo {
    private final String url;

    public ImagesListBean(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
