/*
 * Stand-in for the "json converter" (com.json.core, unserved): object to JSON and back, done by
 * the served Gson library.
 */
package com.json.core;

import com.google.gson.Gson;

public class JsonConverter {

    private final Gson gson = new Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
