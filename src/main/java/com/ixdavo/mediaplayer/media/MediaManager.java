/*
 * Wraps one Android MediaPlayer behind static calls that share a single builder instance, which
 * builder() replaces each time it runs. The caller creates the builder, configures it with chained
 * setters, then calls build(). build() makes a new player, starts asynchronous preparation of the
 * URL and routes prepared, error and completion events to the MediaCallBack. start() begins
 * playback and a 50 ms timer. The timer moves the optional SeekBar and posts progress reports
 * through a Handler. The static pause, resume, stop, release and removeAll calls forward to the
 * current builder.
 */
package com.ixdavo.mediaplayer.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdavo.mediaplayer.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TimeZone;

public class MediaManager {
    /**
     * Shared by every static method, so only the most recent builder() result is controlled.
     */
    private static MediaManagerBuilder mediaManagerBuilder;

    public static MediaManagerBuilder builder() {
        mediaManagerBuilder = new MediaManagerBuilder();
        return mediaManagerBuilder;
    }

    /**
     * builder() must have run first, because this delegates without a null check.
     */
    public static void start() {
        mediaManagerBuilder.start();
    }

    public static void release() {
        mediaManagerBuilder.release();

    }

    public static boolean isPlaying() {
        if (mediaManagerBuilder != null) {
            return mediaManagerBuilder.isPlaying();
        }
        return false;
    }

    public static void stop() {
        if (mediaManagerBuilder != null) {
            mediaManagerBuilder.stop();
        }
    }

    public static void pause() {
        if (mediaManagerBuilder != null) {
            mediaManagerBuilder.pause();
        }
    }

    public static void resume() {
        if (mediaManagerBuilder != null) {
            mediaManagerBuilder.resume();
        }
    }

    public static void removeAll() {
        if (mediaManagerBuilder != null) {
            mediaManagerBuilder.removeAll();
        }
    }

    public static class MediaManagerBuilder {
        /**
         * Unused by the code shown; DEBUG is only stored.
         */
        public final String TAG = getClass().getSimpleName();
        private Timer timer;
        /**
         * Created with the builder, so it binds to the looper of the thread that calls builder(),
         * and progress callbacks run on that thread.
         */
        private Handler handler = new Handler();
        private SeekBar seekBar;
        private MediaCallBack mediaListener;
        /**
         * True while the user drags the SeekBar, so timer ticks do not overwrite the thumb
         * position.
         */
        private boolean isSeekBarChanging;
        private boolean DEBUG = false;
        private MediaPlayer mediaPlayer;
        private SimpleDateFormat format;
        private MediaConfig config;
        private Context context;
        private AudioManager audioManager;
        private Toast toast;
        /**
         * Read both in build(), to create the toast, and in start()/resume(), to check the volume,
         * so it must be set before build().
         */
        private boolean openToast = false;
        private String toastTxt = "请调大音量后播放";


        private MediaManagerBuilder() {
            config = new MediaConfig();
            mediaPlayer = new MediaPlayer();
            // UTC keeps the millisecond duration from being shifted by the local offset, e.g.
            // 125000 ms formats as "02:05". Only minutes within the hour are shown, so 3725000 ms
            // also gives "02:05".
            format = new SimpleDateFormat("mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }


        public MediaManagerBuilder setContext(Context context) {
            this.context = context;
            // A later setAudioManager call replaces this manager, and a later setContext call
            // replaces that one.
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            return this;
        }

        public MediaManagerBuilder setOpenToast(boolean openToast) {
            this.openToast = openToast;
            return this;
        }

        public MediaManagerBuilder setToastContext(String txt) {
            toastTxt = txt;
            return this;
        }

        public MediaManagerBuilder setUrl(String url) {
            config.url = url;
            return this;
        }

        public MediaManagerBuilder setMediaListener(MediaCallBack listener) {
            mediaListener = listener;
            return this;
        }


        public MediaManagerBuilder setDebugModel(boolean debugModel) {
            DEBUG = debugModel;
            return this;
        }

        public MediaManagerBuilder setProgressSeek(SeekBar seek) {
            seekBar = seek;
            return this;
        }

        public MediaManagerBuilder setAudioManager(AudioManager audioManager) {
            this.audioManager = audioManager;
            return this;
        }


        /**
         * initToast inflates with context, so setContext must come before build() when the toast
         * is enabled.
         */
        public MediaManagerBuilder build() {
            if (openToast) {
                initToast();
            }
            Uri.parse(config.url);
            // Any player still playing from an earlier build is stopped and reported before it is
            // released and replaced.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaListener.stop();
            }
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            if (seekBar != null) {
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        isSeekBarChanging = true;
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        isSeekBarChanging = false;
                        // Progress values are milliseconds because the max is set to the duration
                        // in onPrepared, so the drop position can be passed straight to seekTo.
                        mediaPlayer.seekTo(seekBar.getProgress());
                    }
                });
            }
            try {
                mediaPlayer.setDataSource(config.url);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (seekBar != null) {
                            // Matches the SeekBar range to the duration in milliseconds, which
                            // lets the timer call setProgress with the playback position.
                            seekBar.setMax(mediaPlayer.getDuration());
                        }
                        mediaListener.prepare(mediaPlayer.getDuration(), format.format(mediaPlayer.getDuration()) + "");
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        mediaListener.error();
                        // Returning false makes MediaPlayer also invoke the completion listener.
                        return false;
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (seekBar != null) {
                            // The timer exists only when start() ran with a SeekBar, so it is
                            // cancelled under the same condition.
                            timer.cancel();
                        }
                        mediaListener.completion();
                    }
                });
            } catch (IOException e) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                mediaListener.error();
                e.printStackTrace();
            }
            return this;
        }

        private void start() {
            if (mediaPlayer != null) {
                mediaPlayer.start();
                mediaListener.start();
                if (seekBar != null) {
                    // Playback starts from wherever the SeekBar thumb currently sits, so a thumb
                    // dragged before start is honoured.
                    mediaPlayer.seekTo(seekBar.getProgress());
                    // Cancelling any earlier timer keeps a single ticker running across repeated
                    // start calls.
                    if (timer != null) timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        Runnable updateUI = new Runnable() {
                            @Override
                            public void run() {
                                if (mediaPlayer != null && mediaPlayer.getCurrentPosition() != -1) {
                                    mediaListener.progress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                                }
                            }
                        };

                        @Override
                        public void run() {
                            if (!isSeekBarChanging) {
                                if (seekBar != null) {
                                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                                }
                                // The TimerTask runs on the Timer's own thread, so the listener
                                // callback is posted to the Handler's thread instead of being
                                // called directly.
                                handler.post(updateUI);
                            }
                        }
                    }, 0, 50);
                }
                if (openToast) {
                    getCurrentVolume();
                }
            }
        }

        private void stop() {
            if (mediaPlayer == null) return;
            mediaPlayer.stop();
            mediaListener.stop();
        }

        private void pause() {
            if (mediaPlayer == null) return;
            mediaPlayer.pause();
            // Pausing is reported through the same stop callback as a real stop. The player keeps
            // its position, so resume() can continue from it.
            mediaListener.stop();
        }

        private void resume() {
            if (mediaPlayer == null) return;
            // start() on a paused player continues from the paused position. Unlike start(), this
            // path does not seek or create a timer.
            mediaPlayer.start();
            mediaListener.start();
            if (openToast) {
                getCurrentVolume();
            }
        }

        private boolean isPlaying() {
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        return true;
                    }
                } catch (Throwable e) {
                }
            }
            return false;
        }

        private void release() {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (mediaPlayer != null) {
                // Reset returns the player to its idle state before its resources are freed.
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }

        }

        public void removeAll() {
            // Setting this flag makes a timer tick that is already running skip its SeekBar and
            // progress updates while teardown proceeds.
            isSeekBarChanging = true;
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            try {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            } catch (Throwable e) {
            }
        }

        private void initToast() {
            View view = LayoutInflater.from(context).inflate(R.layout.volume_too_low, null);
            // Any toast from an earlier build is dismissed before the new one replaces it.
            if (toast != null) toast.cancel();
            TextView msgTv = view.findViewById(R.id.toast_txt);
            msgTv.setText(toastTxt);
            toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
        }

        private void getCurrentVolume() {
            // The toast appears only when the music stream is fully muted and a toast was built,
            // which requires openToast at build time.
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0 && toast != null) {
                toast.show();
            }
        }
    }
}
