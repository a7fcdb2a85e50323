package com.raltenia.y001.phone.location.other;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Turns request parameters into a JSON object string whose values are all strings.
 */
public final class ParamUtil {

    public static String getParam(Map<String, ?> map) {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            json.addProperty(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return json.toString();
    }
}
