/*
 * Sends one HTTP call through Volley and turns the reply into an ApiBaseReturn. The body is built
 * from ApiInputParams, as a URL-encoded form or, when any value is a file, byte array or stream,
 * as multipart/form-data. Cookies from Set-Cookie replies are merged into one static map guarded
 * by the class lock and sent back on later requests from any instance. Volley calls
 * parseNetworkResponse first, which decodes JSON, stores cookies and builds a cache entry for
 * successful replies, then deliverResponse, which passes the result with an ApiStatus to an
 * ApiResponse.
 */
package com.peltarel.api;

import android.text.TextUtils;
import android.util.Pair;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ApiRequest extends Request<ApiBaseReturn> {
    private static final String twoHyphens = "--";
    private static final String lineEnd = "\r\n";
    /**
     * Fixed multipart boundary; every part starts with "--partboundary" and the body ends with
     * "--partboundary--".
     */
    private static final String boundary = "partboundary";

    /**
     * Sole key into the cookie map: cookies are stored and read under this key whatever the
     * request URL.
     */
    public static String mDomain = ".broker.example";

    /**
     * Null until the first reply with a Set-Cookie header, so requests before that send no cookie
     * headers; access goes through the ApiRequest.class lock.
     */
    private static HashMap<String, Cookie> cookies;

    /**
     * Bytes of the most recently parsed reply, shared across all requests and overwritten by each
     * one.
     */
    public static byte[] data;

    private Response.Listener<ApiBaseReturn> mListener;
    private ApiInputParams params;
    private String CookieId;//存储的COOKIE 值

    public ApiRequest(int method, String mUrl,
                      ApiInputParams params, Response.Listener<ApiBaseReturn> listener,
                      Response.ErrorListener errorListener) {
        super(method, mUrl, errorListener);
        this.mListener = listener;
        this.params = params;
        // 20 second timeout with zero retries, so a timed-out call fails on its first attempt.
        setRetryPolicy(new DefaultRetryPolicy(20 * 1000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    public ApiRequest(int method, String mUrl,
                      ApiInputParams params, Response.Listener<ApiBaseReturn> listener,
                      Response.ErrorListener errorListener, String cooID) {
        super(method, mUrl, errorListener);
        this.mListener = listener;
        this.params = params;
        // When non-empty, also sent as an ASP.NET_SessionId header, but only once a stored cookie
        // exists.
        this.CookieId = cooID;
        setRetryPolicy(new DefaultRetryPolicy(20 * 1000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


    public ApiRequest(String mUrl, ApiInputParams params,
                      ApiResponse response) {
        // Defaults to GET.
        this(Method.GET, mUrl, params, response);
    }

    public ApiRequest(int method, String mUrl, ApiInputParams params,
                      ApiResponse response) {
        // The ApiResponse object serves as both the success and the error listener.
        this(method, mUrl, params, response, response);
    }

    public ApiRequest(int method, String mUrl, ApiInputParams params,
                      ApiResponse response, String cookieID) {
        this(method, mUrl, params, response, response, cookieID);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (cookies != null) {
            try {
                URL url = new URL(getUrl());
                final Cookie cookie;
                final String cookieStr;
                // The cookie is read and turned into text inside the lock, so a concurrent merge
                // in parseNetworkResponse cannot change it mid-read.
                synchronized (ApiRequest.class) {
                    cookie = cookies.get(mDomain);
                    cookieStr = cookie != null ? cookie.toString() : null;
                }
                if (cookie != null) {
                    // For example stored fields sid=1 and secure with an empty value give the
                    // header "Cookie: sid=1;secure".
                    if (!TextUtils.isEmpty(cookieStr)) {
                        HashMap<String, String> headers = new HashMap<String, String>();
                        // 嵌入COOKIE 字段
                        if (CookieId != null && !"".equals(CookieId)) {
                            headers.put("ASP.NET_SessionId", CookieId);
                        }
                        headers.put("Cookie", cookieStr);
                        return headers;
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        // Reached when no cookie is stored, its text is empty, or the URL does not parse; no extra
        // headers are sent then.
        return Collections.emptyMap();
    }

    @Override
    public String getBodyContentType() {
        // Agrees with getBody because both choose multipart through isMultiPart, so the boundary
        // in this header matches the one written into the body.
        if (params != null && params.isMultiPart()) {
            return "multipart/form-data; boundary=" + boundary;
        } else {
            return super.getBodyContentType();
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Null or empty params give no body at all.
        if (params != null && params.size() > 0) {
            if (params.isMultiPart()) {
                return multiParams();
            } else {
                return encodeParameters();
            }
        }
        return null;
    }

    /**
     * Pairs with a null name or value are skipped and values go through toString. For example
     * (a,"1"), (b,null), (c,"x y") encode as "a=1&c=x+y"; the trailing '&' is cut, and if every
     * pair is skipped the body is empty.
     */
    private byte[] encodeParameters() {
        StringBuilder encodedParams = new StringBuilder();
        String paramsEncoding = getParamsEncoding();
        try {
            for (int i = 0; i < params.size(); i++) {
                Pair<String, Object> pair = params.get(i);
                if (pair.first != null && pair.second != null) {
                    encodedParams.append(URLEncoder.encode(pair.first, paramsEncoding));
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(pair.second.toString(), paramsEncoding));
                    encodedParams.append('&');
                }
            }
            String str = encodedParams.toString();
            if (str != null && str.endsWith("&")) {
                str = str.substring(0, str.length() - 1);
            }
            return str.getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    /**
     * Writes one part per pair with non-null name and value, in list order: files, byte arrays and
     * streams as binary file parts, anything else as a text field from toString.
     */
    private byte[] multiParams() {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        for (int i = 0; i < params.size(); i++) {
            Pair<String, Object> pair = params.get(i);
            if (pair.first != null && pair.second != null) {
                if (pair.second instanceof File) {
                    File file = (File) pair.second;
                    writeData(outputStream, pair.first, file);
                } else if (pair.second instanceof byte[]) {
                    byte[] bytes = (byte[]) pair.second;
                    writeData(outputStream, pair.first, bytes);
                } else if (pair.second instanceof InputStream) {
                    InputStream is = (InputStream) pair.second;
                    writeData(outputStream, pair.first, is);
                } else {
                    String str = pair.second.toString();
                    writeField(outputStream, pair.first, str);
                }
            }
        }
        try {
            // Closing delimiter after the last part, which marks where the form ends for the
            // receiver.
            outputStream.write((twoHyphens + boundary + twoHyphens + lineEnd).getBytes(getParamsEncoding()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return outputStream.toByteArray();
    }

    /**
     * Produces, for name k and value v: "--partboundary", then Content-Disposition with name="k",
     * a blank line, v, and CRLF, all encoded with the params encoding.
     */
    private void writeField(OutputStream os, String name, String value) {
        StringBuffer sb = new StringBuffer();
        sb.append(twoHyphens + boundary + lineEnd);
        sb.append("Content-Disposition: form-data; name=\"" + name + "\"" + lineEnd);
        sb.append(lineEnd);
        String paramsEncoding = getParamsEncoding();
        try {
            os.write(sb.toString().getBytes(paramsEncoding));
            os.write(value.getBytes(paramsEncoding));
            os.write(lineEnd.getBytes(paramsEncoding));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void writeData(OutputStream os, String name, File file) {
        String fileName = file.getName();
        // A trailing ".tmp" is dropped from the sent filename, e.g. "photo.jpg.tmp" becomes
        // "photo.jpg".
        if (fileName.endsWith(".tmp")) {
            fileName = fileName.substring(0, fileName.length() - 4);
        }
        StringBuffer sb = new StringBuffer();
        sb.append(twoHyphens + boundary + lineEnd);
        sb.append("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"" + lineEnd);
        sb.append("Content-Type: application/octet-stream" + lineEnd);
        sb.append("Content-Transfer-Encoding: binary" + lineEnd);
        sb.append(lineEnd);
        try {
            String paramsEncoding = getParamsEncoding();
            os.write(sb.toString().getBytes(paramsEncoding));
            // A missing file still yields a part, with headers but no content.
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[4096];
                    int ret = 0;
                    while ((ret = fis.read(buffer)) != -1) {
                        os.write(buffer, 0, ret);
                    }
                } finally {
                    // The file stream is closed even when copying fails.
                    fis.close();
                }
            }
            os.write(lineEnd.getBytes(paramsEncoding));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void writeData(OutputStream os, String name, byte[] data) {
        StringBuffer sb = new StringBuffer();
        sb.append(twoHyphens + boundary + lineEnd);
        // Byte arrays have no file name of their own, so the field name is sent as the filename.
        sb.append("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + name + "\"" + lineEnd);
        sb.append("Content-Type: application/octet-stream" + lineEnd);
        sb.append("Content-Transfer-Encoding: binary" + lineEnd);
        sb.append(lineEnd);
        try {
            String paramsEncoding = getParamsEncoding();
            os.write(sb.toString().getBytes(paramsEncoding));
            os.write(data);
            os.write(lineEnd.getBytes(paramsEncoding));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The stream is copied to its end and left open, so closing it stays with the caller; as with
     * byte arrays, the field name doubles as the filename.
     */
    private void writeData(OutputStream os, String name, InputStream data) {
        StringBuffer sb = new StringBuffer();
        sb.append(twoHyphens + boundary + lineEnd);
        sb.append("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + name + "\"" + lineEnd);
        sb.append("Content-Type: application/octet-stream" + lineEnd);
        sb.append("Content-Transfer-Encoding: binary" + lineEnd);
        sb.append(lineEnd);
        try {
            String paramsEncoding = getParamsEncoding();
            os.write(sb.toString().getBytes(paramsEncoding));

            byte[] buffer = new byte[4096];
            int ret = 0;
            while ((ret = data.read(buffer)) != -1) {
                os.write(buffer, 0, ret);
            }
            os.write(lineEnd.getBytes(paramsEncoding));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Response<ApiBaseReturn> parseNetworkResponse(NetworkResponse response) {
        ApiBaseReturn abr = null;
        if (response != null) {
            Map<String, String> headers = response.headers;
            data = response.data;
            // headers holds one value per name, so a single Set-Cookie string is read here.
            String Cookie = headers.get("Set-Cookie");
            if (Cookie != null && Cookie.trim().length() > 0) {
                synchronized (ApiRequest.class) {
                if (cookies == null) {
                    cookies = new HashMap<String, Cookie>();
                }
                URL url = null;
                try {
                    url = new URL(getUrl());
                    // 保存cookies
                    Cookie cookie = cookies.get(mDomain);
                    // The first Set-Cookie creates the stored cookie; later ones are merged into
                    // it, replacing values of names already present and adding new names.
                    if (cookie == null) {
                        cookie = new Cookie(Cookie);
                    } else {
                        cookie.merge(Cookie);
                    }
                    cookies.put(mDomain, cookie);

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                }

            }
            String content = null;
            try {
                // The charset comes from the reply's Content-Type via Volley's parseCharset; a
                // charset name the platform does not support falls back to the platform default.
                content = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            } catch (UnsupportedEncodingException e) {
                content = new String(response.data);
            }
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create();
            try {
                // An empty body makes Gson return null, and malformed JSON is caught below; both
                // end as a ParseError.
                abr = gson.fromJson(content, ApiBaseReturn.class);
            } catch (JsonSyntaxException ex) {
                ex.printStackTrace();
                abr = null;
            }
        }
        // Only replies with SC_SUCCESS get a cache entry. If parsing failed, abr is null and a
        // parse error is returned.
        if (abr == null) {
            return Response.error(new ParseError());
        }
        return Response.success(
                abr,
                (abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) ? parseCacheHeaders(response) : null);
    }

    @Override
    protected void deliverResponse(ApiBaseReturn response) {
        if (mListener != null) {
            if (mListener instanceof ApiResponse) {
                ApiResponse apiResponse = (ApiResponse) mListener;
                boolean completed = true;
                // Only the first delivery can be partial: when it comes from a cache entry that
                // needs refreshing, Volley delivers again after the network reply, so completed is
                // false then and true afterwards.
                if (deliverCount == 0) {
                    Cache.Entry entry = getCacheEntry();
                    if (entry != null && entry.refreshNeeded()) {
                        completed = false;
                    }
                }
                deliverCount++;
                apiResponse.onApiResponse(new ApiStatus(getUrl(), completed), response);
            } else {
                // Plain listeners get the bare result without an ApiStatus.
                mListener.onResponse(response);
            }
        }
    }

    /**
     * Counts deliveries for this request; it is 0 only before the first one.
     */
    private int deliverCount = 0;

    private Cache.Entry parseCacheHeaders(NetworkResponse response) {

        // Requests with caching turned off get no entry.
        if (!shouldCache())
            return null;

        Map<String, String> headers = response.headers;

        long now = System.currentTimeMillis();

        String serverDateStr = headers.get("Date");
        // A missing Date falls back to the local clock; a missing Last-Modified becomes 0.
        long serverDate = serverDateStr != null ? HttpHeaderParser.parseDateAsEpoch(serverDateStr) : now;


        String lastModifiedStr = headers.get("Last-Modified");
        long lastModified = lastModifiedStr != null ? HttpHeaderParser.parseDateAsEpoch(lastModifiedStr) : 0;

        // The ETag is kept so Volley can send it with If-None-Match when revalidating.
        String etag = headers.get("ETag");


        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = etag;
        // Both TTLs are Long.MAX_VALUE, so by Volley's time checks the entry never expires and
        // never needs a refresh.
        entry.softTtl = Long.MAX_VALUE;
        entry.ttl = Long.MAX_VALUE;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.responseHeaders = headers;

        return entry;
    }


}
