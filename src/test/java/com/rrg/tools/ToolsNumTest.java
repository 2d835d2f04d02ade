/*
 * Checks the money formatting of ToolsNum: toWan always gives two decimals, and formattingWan
 * switches to 万 from ten thousand up.
 */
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
    public void fromTenThousandOnlyTheGridInWan() {
        // 订单金额会被解析成数字，不带“万”
        assertEquals("13998.00", ToolsNum.toWan("13998"));
        // 12999 / 10000 = 1.2999, which is shown with one decimal as 1.3万.
        assertEquals("1.3万", ToolsNum.formattingWan("12999.00"));
    }
}
