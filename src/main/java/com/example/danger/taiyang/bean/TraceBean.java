package com.example.danger.taiyang.bean;

/**
 * 物流/进度的一条记录（页面里的 addBean() 只 new 出来，没有用到字段）
 */
public class TraceBean {
}
