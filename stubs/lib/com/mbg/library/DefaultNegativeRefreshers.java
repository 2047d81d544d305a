package com.mbg.library;

/**
 * Stand-in for DefaultNegativeRefreshers of the mbg refresh layout library (com.mbg.library):
 * the footer shown by RefreshRelativeLayout while a pull-up load of more items runs.
 */
public class DefaultNegativeRefreshers {

    public static class NegativeRefresherWithNodata extends TextRefresher {

        /** The flag of the library's constructor is not used by the stand-in. */
        public NegativeRefresherWithNodata(boolean flag) {
            super("正在加载...");
        }
    }
}
