/*
 * Checks how PayResult splits a string of key={value} parts joined by ';' into status, memo and
 * result. The parts may come in any order, and a semicolon inside a value is kept. A missing part,
 * an empty string or null leaves the matching getter null.
 */
package com.example.danger.taiyang.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PayResultTest {

    @Test
    public void parsesAllThreeParts() {
        PayResult r = new PayResult("resultStatus={9000};memo={处理成功};result={partner=\"2088\"&success=\"true\";x=1}");
        assertEquals("9000", r.getResultStatus());
        assertEquals("处理成功", r.getMemo());
        assertEquals("partner=\"2088\"&success=\"true\";x=1", r.getResult());
    }

    @Test
    public void keepsBracesInsideAJsonResult() {
        // Only the outer pair of braces is removed, so the JSON keeps its own braces, and memo={}
        // yields an empty string rather than null.
        PayResult r = new PayResult("resultStatus={9000};result={{\"code\":\"10000\"}};memo={}");
        assertEquals("9000", r.getResultStatus());
        assertEquals("{\"code\":\"10000\"}", r.getResult());
        assertEquals("", r.getMemo());
    }

    @Test
    public void missingPartsStayNull() {
        PayResult cancelled = new PayResult("resultStatus={6001};memo={用户取消}");
        assertEquals("6001", cancelled.getResultStatus());
        assertNull(cancelled.getResult());

        PayResult noStatus = new PayResult("memo={};result={}");
        assertNull(noStatus.getResultStatus());

        assertNull(new PayResult("").getResultStatus());
        assertNull(new PayResult(null).getResultStatus());
    }
}
