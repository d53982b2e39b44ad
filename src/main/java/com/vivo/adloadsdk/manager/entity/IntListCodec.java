/*
 * Converts a list of integers to a JSON array string; any exception during conversion is logged at
 * debug level and gives null.
 */
package com.vivo.adloadsdk.manager.entity;

import app.crypto.text.XorDecoder;

import com.vivo.adloadsdk.AdLog;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class IntListCodec {

    public String toJson(List<Integer> list) {
        try {
            return new JSONArray(list).toString();
        } catch (Exception e) {
            AdLog.debug(XorDecoder.decode(new byte[]{}, 32), XorDecoder.decode(new byte[]{}, 113), e);
        }
        return null;
    }


    public List<Integer> fromJson(String json) {
        return Collections.emptyList();
    }
}
