package com.github.promeg.tinypinyin.lexicons.android.cncity;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = 2131755232;

        private string() {}
    }
}
