package com.example.minemodule.entity;

import java.io.Serializable;

/**
 * An audio item handed to MediaPlayerActivity under "mediaEntity": title, doctor, due time and the
 * audio's url.
 */
public class MediaEntity implements Serializable {
    private String title;
    private String doctorName;
    private String dueTime;
    private String frequencyUrl;

    public String getTitle() {
        return title;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDueTime() {
        return dueTime;
    }

    public String getFrequencyUrl() {
        return frequencyUrl;
    }
}
