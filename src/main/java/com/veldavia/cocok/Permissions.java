package com.veldavia.cocok;

public final class Permissions {


    public final static class PushPermissions {

        /**
         * Built from the application id, giving "com.veldavia.cocok.permission.JPUSH_MESSAGE".
         */
        public final static String JPUSH_MESSAGE_PERMISSION =
                BuildConfig.APPLICATION_ID + ".permission.JPUSH_MESSAGE";
    }

}
