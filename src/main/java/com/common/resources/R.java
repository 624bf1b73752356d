package com.common.resources;

/**
 * Stub class for R. <br>
 * Do not modify the value of R file.
 */
public final class R {

    public static final class string {
        public final static int app_name = 0x7f0d0024;
        public final static int appsflyer_app_id = 0x7f0d0025;
        public final static int facebook_app_id = 0x7f0d0057;
        public final static int thinkdata_app_id = 0x7f0d0086;
        public final static int flurry_app_id = 0x7f0d005a;
        public final static int bugly_app_id = 0x7f0d0026;
        public static final int NotificationKey0 = 0x7f0d0000;
        public static final int NotificationKey2 = 0x7f0d0001;
        public static final int NotificationKey3 = 0x7f0d0002;
        public static final int NotificationKey4 = 0x7f0d0003;
    }

    public static final class layout {
        public static final int ad_main = 0x7f0a001d;
    }

    public static final class drawable {
        public final static int app_icon = 0x7f07006c;
        public final static int app_banner = 0x7f07006b;
    }

    public static final class id
    {
        public static final int relative_layout = 0x7f0800af;
    }

    public static final class style
    {
        public static final int UnityThemeSelector = 0x7f0e0139;
    }

}
