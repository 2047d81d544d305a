/*
 * Carries five string values for a return request, each stored unchanged by its own setter under
 * BaseRequest. No getters are defined here and no value is checked, so any field left unset
 * remains null.
 */
package com.veltalor.network.request;

public class TuiHuoInfoReq extends BaseRequest {

    private String token;
    private String kuaidi_hao;
    private String kuaidi_company;
    private String buyafter_id;
    /**
     * remark takes any string, empty included, with no limit applied here.
     */
    private String remark;

    public void setToken(String token) {
        this.token = token;
    }

    public void setKuaidi_hao(String kuaidi_hao) {
        this.kuaidi_hao = kuaidi_hao;
    }

    public void setKuaidi_company(String kuaidi_company) {
        this.kuaidi_company = kuaidi_company;
    }

    public void setBuyafter_id(String buyafter_id) {
        this.buyafter_id = buyafter_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
