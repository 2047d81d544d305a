package com.example.danger.taiyang.event;

/**
 * 微信分享成功
 */
public class WXShareEvent {
}
