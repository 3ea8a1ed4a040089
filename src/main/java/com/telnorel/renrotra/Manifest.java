package com.telnorel.renrotra;

/**
 * Each permission is the package name plus a suffix, e.g.
 * "com.telnorel.renrotra.permission.MIPUSH_RECEIVE". Renaming the package changes every one of these
 * strings.
 */
public final class Manifest {
    public static final class permission {

        public static final String C2D_MESSAGE = "com.telnorel.renrotra" + ".permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.telnorel.renrotra" + ".push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.telnorel.renrotra" + ".permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.telnorel.renrotra" + ".permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.telnorel.renrotra" + ".permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.telnorel.renrotra" + ".permission.PUSH_WRITE_PROVIDER";
        public static final String RONG_ACCESS_RECEIVER = "com.telnorel.renrotra" + ".permission.RONG_ACCESS_RECEIVER";
    }
}
