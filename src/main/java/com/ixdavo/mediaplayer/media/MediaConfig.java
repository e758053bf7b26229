package com.ixdavo.mediaplayer.media;

/**
 * What MediaManager plays: the audio url or file path.
 */
public class MediaConfig {
    public String url;
}
