// Stand-in for ZoomPreviewPicture (com.previewlibrary) IThumbViewInfo: an image the preview shows.
package com.previewlibrary.enitity;

public interface IThumbViewInfo {
    String getUrl();
}
