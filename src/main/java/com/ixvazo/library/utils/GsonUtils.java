/*
 * Helpers around Gson that turn an object into JSON and JSON text back into a bean or a list of
 * beans. Each call creates a new Gson instance with default settings.
 */
package com.ixvazo.library.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils {
    public static String createGsonString(Object object) {
        String gsonString = null;
        // A null object yields a null string rather than the JSON text "null".
        if (null != object) {
            Gson gson = new Gson();
            gsonString = gson.toJson(object);
        }
        return gsonString;
    }

    public static <T> T gsonStringToBean(String str, Class<T> cls) {
        // Only the exact text "{}" short-circuits to null; variants such as "{ }" still go through
        // Gson.
        if (str.equals("{}")) return null;
        Gson gson = new Gson();
        T t = gson.fromJson(str, cls);
        return t;
    }

    public static <T> List<T> gsonStringToList(String str, Class<T> cls) {
        // Text that does not begin with "[" returns null, including an array with leading
        // whitespace.
        if (!str.startsWith("[")) return null;
        Gson gson = new Gson();
        List<T> list = null;
        // Parsing happens outside the try, so malformed JSON throws to the caller; only errors
        // converting single elements are caught.
        JsonArray arry = new JsonParser().parse(str).getAsJsonArray();
        try {
            list = new ArrayList<>();
            for (JsonElement jsonElement : arry) {
                list.add(gson.fromJson(jsonElement, cls));
            }
        } catch (Throwable throwable) {
            // keep the elements converted so far
        }
        return list;
    }
}
