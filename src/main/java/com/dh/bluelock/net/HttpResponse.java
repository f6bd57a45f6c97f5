/*
 * Wraps one HTTP reply, holding its status code, raw body stream and header map, and reads the
 * body only when asked. toString, which getBody calls, drains the stream once as UTF-8, caches the
 * text and closes the stream. parseJson turns that text into the JSONObject that getJsonString
 * reads, so parseJson must run before getJsonString can return a value.
 */
package com.dh.bluelock.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpResponse {
    int statusCode = -1;
    InputStream stream = null;
    /**
     * Header name to a List of values, in the shape HttpURLConnection.getHeaderFields returns.
     */
    Map headers = null;
    InputStreamReader streamReader = null;
    BufferedReader reader = null;
    JSONObject json = null;
    /**
     * Cached body text, set once the stream has been fully read.
     */
    String body = null;

    public HttpResponse(int statusCode, InputStream stream, Map headers) {
        this.statusCode = statusCode;
        this.stream = stream;
        this.headers = headers;
        // Starts as an empty object, so getJsonString returns null instead of failing before
        // parseJson has run.
        this.json = new JSONObject();
    }

    /**
     * Returns null and prints the trace when the key is absent or parseJson has not filled json
     * yet.
     */
    public String getJsonString(String key) {
        String value = null;
        try {
            value = this.json.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * If the body is not a JSON object, or is null after a read error, the exception is printed
     * and json keeps its previous value.
     */
    public void parseJson() {
        try {
            String jsonString = getBody();
            this.json = new JSONObject(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Map getHeaders() {
        return headers;
    }

    public boolean containsHeader(String name) {
        return headers.containsKey(name);
    }
    public int getStatusCode() {
        return this.statusCode;
    }

    /**
     * Returns the first value stored under the name, or null when the name is absent.
     */
    public String getHeader(String name) {
        List<String> list = (List<String>)headers.get(name);
        return list == null ? null : list.get(0);
    }

    public InputStream getStream() {
        return stream;
    }

    public List getHeaderValues(String name) {
        return (List)headers.get(name);
    }

    /**
     * Created once and reused; decodes the stream as UTF-8.
     */
    public InputStreamReader getStreamReader(){
        if (streamReader == null) {
            try {
                streamReader = new InputStreamReader(stream, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return streamReader;
    }

    /**
     * Wraps the same cached stream reader, so any text it consumes is no longer there for getBody.
     */
    public BufferedReader getBufferedReader() {
        if (reader == null) {
            reader = new BufferedReader(getStreamReader());
        }
        return reader;
    }


    public String getBody() {
        return toString();
    }

    public JSONObject getJson() {
        return json;
    }

    /**
     * Reads in chunks of 4096 chars until read returns -1; a zero-length read just loops again.
     * The stream is closed in finally even after an IOException, and in that case null is returned
     * and no body is cached.
     */
    @Override
    public String toString(){
        if (body != null)
            return body;
        String str = null;
        InputStreamReader reader = getStreamReader();
        char[] buffer = new char[4096];
        StringBuilder out = new StringBuilder();
        int len = 0;
        try {
            while (len >=0){
                len = reader.read(buffer, 0, 4096);
                if (len > 0)
                    out.append(buffer, 0, len);
            }
            str = out.toString();
            body = str;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return str;
    }
}
