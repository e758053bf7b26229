/*
 * Holds one meeting's detail reply: its schedule, status, cancel reason, documents, doctors and
 * two patient lists. Every field has a getter only and nothing in these classes assigns one, so
 * each keeps the value it was created with and the field names have to match the reply's keys. A
 * list the reply leaves out stays null, so callers check for null before iterating. The nested
 * types are static and only read through getters.
 */
package com.telteria.live.meeting.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One remote consultation meeting (meeting/meeting/{id}). live_status follows MCCommon.LiveCreatedStatus; the
 * dates and times are display strings. FileData is Serializable: the document list is passed on as an extra.
 */
public class MeetingDetailBean {
    private String title;
    /**
     * The start and end are each split into a date string and a time string, so a full start is
     * built from both fields.
     */
    private String started_date;
    private String started_at;
    private String ended_date;
    private String ended_at;
    /**
     * diff_time is an int of minutes and is not checked against the start and end strings.
     */
    private int diff_time;
    private int live_status;
    /**
     * Display label sent with the status code; it is shown as it is and not derived from
     * live_status.
     */
    private String live_status_text;
    /**
     * Stays null whenever the reply carries no reason.
     */
    private String cancel_reason;
    /**
     * Documents of the meeting; this is the list handed on as an extra, which is why its element
     * type is Serializable.
     */
    private List<FileData> file_data;
    /**
     * Participating doctors, inviting and invited, told apart only by doctor_type.
     */
    private List<MeetingDoctorData> meeting_doctor_data;
    /**
     * Patient details with illness text, separate from patient_data below, which carries the
     * imaging files.
     */
    private List<MeetingPatientData> meeting_patient_data;
    private List<PatientData> patient_data;

    public String getTitle() {
        return title;
    }

    public String getStarted_date() {
        return started_date;
    }

    public String getStarted_at() {
        return started_at;
    }

    public String getEnded_date() {
        return ended_date;
    }

    public String getEnded_at() {
        return ended_at;
    }

    /** Planned length in minutes. */
    public int getDiff_time() {
        return diff_time;
    }

    public int getLive_status() {
        return live_status;
    }

    public String getLive_status_text() {
        return live_status_text;
    }

    public String getCancel_reason() {
        return cancel_reason;
    }

    public List<FileData> getFile_data() {
        return file_data;
    }

    public List<MeetingDoctorData> getMeeting_doctor_data() {
        return meeting_doctor_data;
    }

    public List<MeetingPatientData> getMeeting_patient_data() {
        return meeting_patient_data;
    }

    public List<PatientData> getPatient_data() {
        return patient_data;
    }

    /** A meeting document; file_type is the extension, e.g. "pdf" or "jpg". */
    public static class FileData implements Serializable {
        /**
         * The document's numeric id; file_url is the link used to open it.
         */
        private int file_id;
        private String file_name;
        private String file_type;
        private String file_url;

        public int getFile_id() {
            return file_id;
        }

        public String getFile_name() {
            return file_name;
        }

        public String getFile_type() {
            return file_type;
        }

        public String getFile_url() {
            return file_url;
        }
    }

    /** A doctor taking part; doctor_type 1 is the inviting doctor. */
    public static class MeetingDoctorData {
        private String avatar;
        private String name;
        private String department;
        private String title_name;
        private String hospital_name;
        private String good_at;
        /**
         * An int code, with doctor_type_text as its display label.
         */
        private int doctor_type;
        private String doctor_type_text;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getDepartment() {
            return department;
        }

        public String getTitle_name() {
            return title_name;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public String getGood_at() {
            return good_at;
        }

        public int getDoctor_type() {
            return doctor_type;
        }

        public String getDoctor_type_text() {
            return doctor_type_text;
        }
    }

    /** The patient the meeting is about. */
    public static class MeetingPatientData {
        private String name;
        /**
         * Age arrives as a string and is shown as it is, not parsed as a number.
         */
        private String age;
        /**
         * A display text, not a gender code.
         */
        private String gender_text;
        private String illness;
        /**
         * Free-text remarks that add to the illness field.
         */
        private String illness_remark;

        public String getName() {
            return name;
        }

        public String getAge() {
            return age;
        }

        public String getGender_text() {
            return gender_text;
        }

        public String getIllness() {
            return illness;
        }

        public String getIllness_remark() {
            return illness_remark;
        }
    }

    /** A patient with imaging files. */
    public static class PatientData {
        private String name;
        private String age;
        private String gender_text;
        /**
         * Imaging files of this patient; null when the reply has none.
         */
        private List<PatientFileData> patient_file_data;

        public String getName() {
            return name;
        }

        public String getAge() {
            return age;
        }

        public String getGender_text() {
            return gender_text;
        }

        public List<PatientFileData> getPatient_file_data() {
            return patient_file_data;
        }
    }

    /** An imaging (DICOM) file; preview_url stays empty until the upload is processed. */
    public static class PatientFileData {
        /**
         * Id of the imaging file; file_name is its display name.
         */
        private int id;
        private String file_name;
        private String preview_url;

        public int getId() {
            return id;
        }

        public String getFile_name() {
            return file_name;
        }

        public String getPreview_url() {
            return preview_url;
        }
    }
}
