package com.lanterel.customrangeseekbar;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int[] CustomRangeSeekBar = { R.attr.absoluteMin, R.attr.absolutemMax, R.attr.betweenAbsoluteValue, R.attr.progressBarBg, R.attr.progressBarSelBg, R.attr.progressTextFormat, R.attr.progressTextSize, R.attr.startMaxPercent, R.attr.startMinPercent, R.attr.thumbImage };
        public static final int CustomRangeSeekBar_absoluteMin = 0;
        public static final int CustomRangeSeekBar_absolutemMax = 1;
        public static final int CustomRangeSeekBar_betweenAbsoluteValue = 2;
        public static final int CustomRangeSeekBar_progressBarBg = 3;
        public static final int CustomRangeSeekBar_progressBarSelBg = 4;
        public static final int CustomRangeSeekBar_progressTextFormat = 5;
        public static final int CustomRangeSeekBar_progressTextSize = 6;
        public static final int CustomRangeSeekBar_startMaxPercent = 7;
        public static final int CustomRangeSeekBar_startMinPercent = 8;
        public static final int CustomRangeSeekBar_thumbImage = 9;

        private styleable() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755080;
        private string() {
        }
    }

    public static final class mipmap {
        public static final int btn_seekbar_normal = 2131623936;
        public static final int ic_launcher = 2131623958;
        public static final int ic_launcher_round = 2131623959;
        public static final int icon_age_thum = 2131623960;
        public static final int icon_circular = 2131623961;
        public static final int seekbar_bg = 2131623963;
        public static final int seekbar_sel_bg = 2131623964;

        private mipmap() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131492900;
        private layout() {
        }
    }

    public static final class id {
        public static final int numberFormat = 2131296813;
        public static final int range_seekbar = 2131296885;
        public static final int timeFormat = 2131297354;
        private id() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2131099742;
        public static final int colorPrimary = 2131099743;
        public static final int colorPrimaryDark = 2131099744;
        private color() {
        }
    }

    public static final class attr {
        public static final int absoluteMin = 2130968583;
        public static final int absolutemMax = 2130968584;
        public static final int betweenAbsoluteValue = 2130968659;
        public static final int progressBarBg = 2130969337;
        public static final int progressBarSelBg = 2130969339;
        public static final int progressTextFormat = 2130969341;
        public static final int progressTextSize = 2130969342;
        public static final int startMaxPercent = 2130969697;
        public static final int startMinPercent = 2130969698;
        public static final int thumbImage = 2130969786;
        private attr() {
        }
    }
}
