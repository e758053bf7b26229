package com.ixdavo.mediaplayer;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ixdavo.mediaplayer.media.MediaManager;

/**
 * Routes voice playback by the proximity sensor: while the phone is held to the ear, audio goes
 * to the earpiece, otherwise to the speaker. The sensor is watched between ON_RESUME and ON_PAUSE
 * of the lifecycle this observer is added to.
 */
public class AudioSensorBinder implements DefaultLifecycleObserver, SensorEventListener {

    private final AudioManager audioManager;
    private final SensorManager sensorManager;
    private final Sensor proximity;

    public AudioSensorBinder(Activity activity) {
        Context context = activity.getApplicationContext();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        proximity = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    /**
     * The AudioManager set for the earpiece (true) or the speaker (false).
     */
    public AudioManager getAudioManager(boolean earpiece) {
        if (audioManager != null) {
            audioManager.setMode(earpiece ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(!earpiece);
        }
        return audioManager;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (proximity != null) {
            sensorManager.registerListener(this, proximity, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (proximity != null) {
            sensorManager.unregisterListener(this);
        }
        getAudioManager(false);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!MediaManager.isPlaying()) {
            return;
        }
        // Near reads below the sensor's range (many sensors only report 0 or their maximum).
        boolean near = event.values[0] < Math.min(event.sensor.getMaximumRange(), 5f);
        getAudioManager(near);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
