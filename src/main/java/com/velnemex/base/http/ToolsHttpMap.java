package com.velnemex.base.http;

import java.util.LinkedHashMap;

/**
 * 请求参数（作为表单字段发送，null 不发送）
 */
public class ToolsHttpMap extends LinkedHashMap<String, Object> {
}
