/*
 * Maps the answer of the personal-centre request: a result flag, a message and a data object. The
 * data holds the account (avatar, mobile, nickname, user number), the employee record, one
 * preference and four boolean switches. Every type here is read-only through getters.
 */
package com.example.minemodule.entity;

/**
 * Answer of person/center: the account, the staff record (email) and the switches that decide
 * which menu entries the personal centre shows.
 */
public class PersonCenterEntity {
    /**
     * Without setters, these fields are filled only by writing them directly, as reflection-based
     * JSON mappers do. A key missing from the answer leaves null, or false for a boolean.
     */
    private boolean result;
    private String msg;
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * getData returns null when the answer has no data object, so callers check it before reading
     * the account, employee, preference or switches.
     */
    public static class DataBean {
        private Account account;
        private Employee employee;
        /** The "chargeEnable" preference asked for; value "1" shows 我的问诊. */
        private Preference preference;
        private boolean atbEnable;
        private boolean healthRecordsEnable;
        private boolean heartToward;
        private boolean needComplete;

        public Account getAccount() {
            return account;
        }

        public Employee getEmployee() {
            return employee;
        }

        public Preference getPreference() {
            return preference;
        }

        public boolean isAtbEnable() {
            return atbEnable;
        }

        public boolean isHealthRecordsEnable() {
            return healthRecordsEnable;
        }

        public boolean isHeartToward() {
            return heartToward;
        }

        public boolean isNeedComplete() {
            return needComplete;
        }
    }

    public static class Account {
        private String avatar;
        private String mobile;
        private String nickname;
        private String userNo;

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserNo() {
            return userNo;
        }
    }

    public static class Employee {
        private String email;

        public String getEmail() {
            return email;
        }
    }

    public static class Preference {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
