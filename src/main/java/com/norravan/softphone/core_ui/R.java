package com.norravan.softphone.core_ui;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_arrow = 2131230949;
        public static int ic_error = 2131230970;
        public static int ic_eye = 2131230972;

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
        public static int reload_btn = 2131755368;
        public static int server_error_screen_description = 2131755397;
        public static int server_error_screen_title = 2131755398;

        private string() {
        }
    }
}
