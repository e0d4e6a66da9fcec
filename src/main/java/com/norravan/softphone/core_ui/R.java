package com.norravan.softphone.core_ui;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_arrow = 2131230949;
        public static int ic_error = 2131230970;
        public static int ic_eye = 2131230972;
        public static int ic_close = 2131231180;
        public static int ic_common_arrow_back = 2131231181;
        public static int ic_search_default = 2131231182;

        private drawable() {
        }
    }

    public static final class font {
        public static int roboto = 2131296256;
        public static int roboto_bold = 2131296257;
        public static int roboto_medium = 2131296258;

        private font() {
        }
    }

    public static final class string {
        public static int reload_btn = 2131755376;
        public static int server_error_screen_description = 2131755525;
        public static int server_error_screen_title = 2131755398;
        public static int retry_button = 2131755547;

        private string() {
        }
    }
}
