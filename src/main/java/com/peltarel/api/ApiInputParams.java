/*
 * Keeps request parameters as an ordered list of name/value pairs, so names may repeat and order
 * is kept when ApiRequest encodes the body.
 */
package com.peltarel.api;

import android.util.Pair;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class ApiInputParams extends ArrayList<Pair<String, Object>> {

    private static final long serialVersionUID = -7143088325166494006L;

    public ApiInputParams() {
        super();
    }

    public ApiInputParams(String name, Object value) {
        put(name, value);
    }

    /**
     * Linear scan returning the value of the first pair with this name, or null when none matches.
     */
    public Object get(String name) {
        for (int i = 0; i < size(); i++) {
            Pair<String, Object> pair = get(i);
            if (pair.first.equals(name))
                return pair.second;
        }
        return null;
    }

    /**
     * Any File, byte[] or InputStream value with a non-null name makes ApiRequest send
     * multipart/form-data instead of a URL-encoded form.
     */
    public boolean isMultiPart() {
        if (size() > 0) {
            for (int i = 0; i < size(); i++) {
                Pair<String, Object> pair = get(i);
                if (pair.first != null && pair.second != null) {
                    if (pair.second instanceof File
                            || pair.second instanceof byte[]
                            || pair.second instanceof InputStream) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Appends rather than replaces, and returns this so calls can chain.
     */
    public ApiInputParams put(String name, Object value) {
        this.add(new Pair<String, Object>(name, value));
        return this;
    }
}
