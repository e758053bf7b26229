package com.ixdavo.mediaplayer.media;

/**
 * Playback events of MediaManager. progress and prepare give times in milliseconds; prepare also
 * gives the duration as "mm:ss".
 */
public interface MediaCallBack {
    void progress(int duration, int position);

    void prepare(int duration, String path);

    void pause();

    void stop();

    void start();

    void completion();

    void error();
}
