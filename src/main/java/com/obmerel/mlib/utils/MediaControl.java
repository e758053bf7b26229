/*
 * Plays one audio clip at a time, from a file path or an app asset, through a single MediaPlayer
 * held by a lazily created singleton. Each play call first stops and releases any player still
 * held, builds a new one, and on natural completion resets and releases it before notifying the
 * caller's PlayListener. stop and destroy release the player early, and every method reads and
 * replaces the same mediaPlayer field.
 */
package com.obmerel.mlib.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

/**
 * Describe: 音频工具类
 */
public class MediaControl {
    /**
     * volatile for the double-checked locking in getInstance.
     */
    private volatile static MediaControl mediaControl;
    /**
     * Null whenever nothing is loaded: before the first play, after stop, after a clip completes,
     * or when creating the player fails.
     */
    private MediaPlayer mediaPlayer;

    /**
     * 构造私有化
     */
    private MediaControl() {
    }

    /**
     * 创建实例
     */
    public static MediaControl getInstance() {
        if (mediaControl == null) {
            synchronized (MediaControl.class) {
                if (mediaControl == null) {
                    mediaControl = new MediaControl();
                }
            }
        }
        return mediaControl;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * 播放音频
     *
     * @param context
     * @param path
     */
    public void play(final Context context, final String path, final PlayListener playListener) {
        // A missing file makes the call return silently, leaving any current playback running and
        // never calling the listener.
        final File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (mediaPlayer != null) {
            stop();
        }
        mediaPlayer = null;
        // MediaPlayer.create prepares the player synchronously and returns null on failure, so a
        // non-null result is already prepared.
        mediaPlayer = MediaPlayer.create(context, Uri.fromFile(file));
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mediaPlayer == null) {
                    return;
                }
                mediaPlayer.start();
            }
        });
        // The field is cleared before the listener runs, so a PlayListener may start another clip
        // straight from onComplete.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mediaPlayer == null) {
                    return;
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                if (playListener != null) {
                    playListener.onComplete();
                }
            }
        });
        // Playback starts here directly because create returned an already prepared player.
        mediaPlayer.start();
    }

    /**
     * Plays an asset bundled with the app; unlike play, preparation happens at the end through
     * prepare, and playback starts from the prepared listener.
     */
    public void playAssets(final Context context, String asset, final PlayListener playListener) {
        if (mediaPlayer != null) {
            stop();
        }
        mediaPlayer = null;
        try {
            // If openFd throws, mediaPlayer is still null and the method returns at the check
            // below after only printing the error.
            AssetFileDescriptor afd = context.getAssets().openFd(asset);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The descriptor can be closed as soon as setDataSource returns.
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
        // This is where asset playback begins, once prepare below has finished.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mediaPlayer == null) {
                    return;
                }
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mediaPlayer == null) {
                    return;
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                if (playListener != null) {
                    playListener.onComplete();
                }
            }
        });
        try {
            // Synchronous prepare, which triggers onPrepared and so start; an IOException is only
            // printed, and the listener is then never called.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Releasing and nulling the field means later play calls and any completion callback see
        // no player.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 销毁资源
     */
    public void destroy() {
        // Clears the singleton first so the next getInstance builds a fresh instance, while this
        // instance still stops its own player.
        mediaControl = null;
        if (mediaPlayer != null) {
            stop();
        }
    }

    /**
     * 监听
     */
    public interface PlayListener {
        void onComplete();
    }
}
