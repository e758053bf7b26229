package com.umeng.message.push;

public final class R {
    private R(){}
    public static final class string {
        public static final int app_name = 2131820654;
        private string(){}
    }

    public static final class id{
        public static final int notification_bar_image = 2131297718;
        public static final int u_push_notification_banner_image = 2131298542;
        public static final int u_push_notification_content = 2131298543;
        public static final int u_push_notification_icon = 2131298544;
        public static final int u_push_notification_title = 2131298545;
        public static final int u_push_notification_top = 2131298546;
        private id(){}
    }

    public static final class layout{
        public static final int upush_bar_image_notification = 2131493475;
        public static final int upush_notification_banner = 2131493476;
        private layout(){}
    }

}
