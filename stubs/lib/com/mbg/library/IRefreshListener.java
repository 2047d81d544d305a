package com.mbg.library;

/**
 * Stand-in for IRefreshListener of the mbg refresh layout library (com.mbg.library):
 * told by RefreshRelativeLayout when the user pulls down at the top or up at the end.
 */
public interface IRefreshListener {
    void onPositiveRefresh();

    void onNegativeRefresh();
}
