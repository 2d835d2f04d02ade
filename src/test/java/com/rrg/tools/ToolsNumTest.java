package com.rrg.tools;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ToolsNumTest {

    @Test
    public void belowTenThousandStaysPlain() {
        assertEquals("555.00", ToolsNum.toWan("555"));
        assertEquals("9999.99", ToolsNum.toWan("9999.99"));
        assertEquals("29.90", ToolsNum.formattingWan("29.90"));
        // 不是数字时原样返回
        assertEquals("￥888", ToolsNum.toWan("￥888"));
    }

    @Test
    public void fromTenThousandInWan() {
        assertEquals("1.00万", ToolsNum.toWan("10000"));
        assertEquals("5.56万", ToolsNum.toWan("55555.00"));
        assertEquals("1.3万", ToolsNum.formattingWan("12999.00"));
    }
}
