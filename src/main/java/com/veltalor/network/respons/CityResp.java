/*
 * Wraps a list of SonListBean entries as data, which is null until filled.
 */
package com.veltalor.network.respons;

import java.util.List;

public class CityResp extends BaseRespons {

    private List<SonListBean> data;

    public List<SonListBean> getData() {
        return data;
    }
}
