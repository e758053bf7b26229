package com.renvavan.patient.entity;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One image of an RN page's photo preview.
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
