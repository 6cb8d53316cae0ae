package com.zenlefen.keyboardswitch;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int widget=0x7f020001;
    }
    public static final class id {
        public static final int button=0x7f070007;
        public static final int button1=0x7f070000;
        public static final int checkBoot=0x7f070004;
        public static final int checkNotif=0x7f070002;
        public static final int checkVibrate=0x7f070003;
        public static final int keyboardsettings=0x7f070001;
        public static final int layout=0x7f070006;
        public static final int webView1=0x7f070005;
    }
    public static final class layout {
        public static final int settings=0x7f030000;
        public static final int widget_layout=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int change=0x7f050002;
        public static final int changelog_close=0x7f050006;
        public static final int dialogMessage=0x7f05000d;
        public static final int keysettings=0x7f050003;
        public static final int on_boot=0x7f05000a;
        public static final int pro=0x7f05000c;
        public static final int rate=0x7f05000b;
        public static final int showNotif=0x7f050001;
        public static final int switch_text=0x7f050009;
        public static final int title_changelog=0x7f050005;
        public static final int vibrate=0x7f050004;
        public static final int will_not_vibrate=0x7f050008;
        public static final int will_vibrate=0x7f050007;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
    public static final class xml {
        public static final int changelog=0x7f040000;
        public static final int widget_info=0x7f040001;
    }
}
