/*
 * Splits the raw synchronous payment result string into its three named segments and exposes them
 * through getters. Fields stay null when the input is null or empty, or when a key is absent.
 */
package com.example.danger.taiyang.utils;

/**
 * 支付宝同步返回结果：resultStatus={..};result={..};memo={..}
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null || rawResult.length() == 0) {
            return;
        }
        // 各段以 "};" 分隔，值里可能含有 ";"
        String[] parts = rawResult.split("\\};");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            int start = part.indexOf("={");
            // Segments without "={" are skipped. Unknown keys are ignored, and a repeated key
            // keeps its last value.
            if (start < 0) {
                continue;
            }
            String key = part.substring(0, start).trim();
            String value = part.substring(start + 2);
            // Splitting on "};" strips the closing brace from every segment but the last, so only
            // the last needs trimming. For example, "resultStatus={9000};memo={}" gives
            // "resultStatus={9000" and "memo={}", and that last value "}" becomes empty.
            if (i == parts.length - 1 && value.endsWith("}")) {
                value = value.substring(0, value.length() - 1);
            }
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            } else if ("memo".equals(key)) {
                memo = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
