package com.example.minemodule.entity;

import java.io.Serializable;

/**
 * Serializable holder for one video record: hospital and doctor details, a title, image and media
 * URLs, a due time, status and send flags as text, a read flag, and two ids. It has only getters
 * and setters. Being Serializable, it can be placed in an Intent extra or a Bundle. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing fields makes older serialized forms unreadable.
 */
public class VideoEntity implements Serializable {

    private String hospitalName;
    private String dueTime;
    private String doctorDepartmentName;
    private String doctorName;
    private String imgUrl;
    private String doctorJobTitle;
    private String doctorId;
    private String doctorAvatar;
    /**
     * Kept as a String rather than a boolean, so callers must compare its text.
     */
    private String isSend;
    private String title;
    private String frequencyUrl;
    /**
     * The accessor is isIsRead, so a mapper that derives names from accessors sees a property
     * named isRead, which matches this field.
     */
    private boolean isRead;
    /**
     * A primitive int that reads 0 when never set.
     */
    private int id;
    private String status;
    /**
     * A second, separate id of type long, which can hold values beyond the int range of id.
     */
    private long myVedioId;

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDueTime() {
        return dueTime;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    public String getDoctorDepartmentName() {
        return doctorDepartmentName;
    }

    public void setDoctorDepartmentName(String doctorDepartmentName) {
        this.doctorDepartmentName = doctorDepartmentName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDoctorJobTitle() {
        return doctorJobTitle;
    }

    public void setDoctorJobTitle(String doctorJobTitle) {
        this.doctorJobTitle = doctorJobTitle;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorAvatar() {
        return doctorAvatar;
    }

    public void setDoctorAvatar(String doctorAvatar) {
        this.doctorAvatar = doctorAvatar;
    }

    public String getIsSend() {
        return isSend;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrequencyUrl() {
        return frequencyUrl;
    }

    public void setFrequencyUrl(String frequencyUrl) {
        this.frequencyUrl = frequencyUrl;
    }

    public long getMyVedioId() {
        return myVedioId;
    }

    public void setMyVedioId(long myVedioId) {
        this.myVedioId = myVedioId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
