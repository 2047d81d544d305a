/*
 * Holds one int pid, which reads 0 until setPid runs.
 */
package com.veltalor.network.request;

public class CommReq extends BaseRequest {

    private int pid;

    public void setPid(int pid) {
        this.pid = pid;
    }
}
