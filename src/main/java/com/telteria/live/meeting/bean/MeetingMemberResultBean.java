/*
 * Holds a meeting's member list: data.list has one entry per member, with the IM/TRTC user id used
 * to match members to their stream, plus name, avatar, role and workplace for display. No setters
 * exist, and data or list is null when the reply lacks them.
 */
package com.telteria.live.meeting.bean;

import com.telteria.mcbase.bean.BaseBean;

import java.util.List;

/**
 * Members of a meeting (meeting/member). third_user_id is the member's IM/TRTC user id.
 */
public class MeetingMemberResultBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<MeetingMemberBean> list;

        public List<MeetingMemberBean> getList() {
            return list;
        }
    }

    public static class MeetingMemberBean {
        private String third_user_id;
        private String name;
        private String avatar;
        /**
         * A display label for the member's role, not a code.
         */
        private String role_name;
        private String hospital_name;
        private String department;

        public String getThird_user_id() {
            return third_user_id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getRole_name() {
            return role_name;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public String getDepartment() {
            return department;
        }
    }
}
