package com.veltalor.network.respons;

public class CityResp extends BaseRespons {
}
