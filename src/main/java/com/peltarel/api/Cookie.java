/*
 * Keeps cookie fields as an ordered name-to-value map built from header strings and writes them
 * back out as one Cookie header value.
 */
package com.peltarel.api;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Cookie {
    private LinkedHashMap<String, String> fields;

    public Cookie() {
        fields = new LinkedHashMap<String, String>();
    }

    public Cookie(String value) {
        this();
        merge(value);
    }

    public void merge(String value) {
        if (value == null || value.length() == 0)
            return;
        // Parts are split on ';' without trimming, so "sid=1; path=/" stores "sid" as "1" and "
        // path", with its leading space, as "/".
        String[] fields = value.split(";");
        for (String field : fields) {
            // Only the first '=' splits name from value: "a=b=c" stores a as "b=c".
            String[] param = field.split("=", 2);
            if (param != null && param.length > 0) {
                String name = param[0];
                String env = param.length > 1 ? param[1] : "";
                // Re-putting an existing name replaces its value but keeps its original position.
                this.fields.put(name, env);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder cookie = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = fields.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            // Names with an empty value are written bare, and the final ';' is dropped: fields
            // sid=1 and " path"=/ give "sid=1; path=/".
            if (TextUtils.isEmpty(entry.getValue()))
                cookie.append(entry.getKey() + ";");
            else
                cookie.append(entry.getKey() + "=" + entry.getValue() + ";");
        }
        String str = cookie.toString();
        if (str.endsWith(";")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

}
