/*
 * Adds no fields, so it exposes only the inherited code and msg.
 */
package com.veltalor.network.respons;

public class CodeMsgResp extends BaseRespons {
}
