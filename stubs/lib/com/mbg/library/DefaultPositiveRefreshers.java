package com.mbg.library;

/**
 * Stand-in for DefaultPositiveRefreshers of the mbg refresh layout library (com.mbg.library):
 * the header shown by RefreshRelativeLayout while a pull-down refresh runs.
 */
public class DefaultPositiveRefreshers {

    public static class PositiveRefresherWithText extends TextRefresher {

        /** The flag of the library's constructor is not used by the stand-in. */
        public PositiveRefresherWithText(boolean flag) {
            super("正在刷新...");
        }
    }
}
