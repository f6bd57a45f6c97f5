/*
 * A chainable HTTP client built on HttpURLConnection: callers collect query parameters and body
 * parameters in parallel name/value lists and headers in a map, then send. Both send paths append
 * the encoded query string to the URL, open the connection, copy the headers, write the body
 * either as a URL-encoded form (sendRequest) or as a JSON object (sendJson), and wrap the status,
 * reply stream and header fields in an HttpResponse. The connection and stream stay in fields so
 * that close can release them after the caller has read the response.
 */
package com.dh.bluelock.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {
    URL url;
    String method = "GET";
    /**
     * Parallel lists: index i of bodyNames pairs with index i of bodyValues, so both must always
     * be appended together.
     */
    List bodyNames = new ArrayList();
    List bodyValues = new ArrayList();
    /**
     * Same pairing as the body lists; values are cast to String when the query string is built.
     */
    List queryNames = new ArrayList();
    List queryValues = new ArrayList();
    /**
     * Header name to value; each pair becomes a request property before anything is sent.
     */
    Map headers = new HashMap();
    /**
     * Set by a send so that close can disconnect; inputStream likewise holds the stream handed to
     * the HttpResponse.
     */
    HttpURLConnection connection = null;
    InputStream inputStream = null;
    /**
     * Passed to setConnectTimeout, so it is in milliseconds and limits only how long connecting
     * may take.
     */
    public int timeout = 1000;

    public HttpRequest(URL url) {
        this.url = url;
    }

    public static HttpRequest create(URL url) {
        return new HttpRequest(url);
    }

    /**
     * URL-encodes as UTF-8; if that encoding were rejected, the value is returned unencoded.
     */
    private String encode(String value) {
        try {
            value = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Joins the pairs as name=value with & between them and encodes each side; names [q, page]
     * with values ["a b", "2"] give "q=a+b&page=2".
     */
    private String buildQueryString() {
        StringBuilder buf = new StringBuilder();
        int size = queryNames.size();
        String sep = "";

        for (int i = 0; i < size; i++) {
            String key;
            key = (String)queryNames.get(i);
            buf.append(sep);
            sep = "&";
            buf.append(encode(key)).append("=").append(encode((String)queryValues.get(i)));
        }

        return buf.toString();
    }

    /**
     * Same format as the query string, but each value goes through toString, so non-String body
     * values work; a null value throws NullPointerException.
     */
    private String buildFormBody() {
        StringBuilder buf = new StringBuilder();
        int size = bodyNames.size();
        String sep = "";
        for (int i = 0; i < size; i++) {
            String key;
            key = (String)bodyNames.get(i);
            buf.append(sep);
            sep = "&";
            buf.append(encode(key)).append("=").append(encode(bodyValues.get(i).toString()));
        }

        return buf.toString();
    }

    /**
     * Puts each pair into a JSONObject so values keep their JSON type; a repeated name overwrites
     * the earlier value, and a pair that JSONObject rejects is printed and skipped. The finished
     * text is also echoed to standard output.
     */
    private String buildJsonBody() {
        int size = bodyNames.size();
        JSONObject postParams = new JSONObject();
        for (int i = 0; i < size; i++) {
            try {
                String key = (String)bodyNames.get(i);
                Object value = bodyValues.get(i);
                postParams.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String jsonString = postParams.toString();
        System.out.println("postParams: " + jsonString);
        return jsonString;
    }

    public HttpRequest setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public HttpRequest setMethod(String method) {
        this.method = method;
        return this;
    }

    /**
     * Both overloads append to the parallel body lists; the String one is picked for String
     * arguments and has the same effect.
     */
    public HttpRequest addBodyParam(String name, Object value) {
        bodyNames.add(name);
        bodyValues.add(value);
        return this;
    }

    public HttpRequest addBodyParam(String name, String value) {
        bodyNames.add(name);
        bodyValues.add(value);
        return this;
    }

    /**
     * Replaces any earlier body pairs with the map's keys and values, relying on the map returning
     * both in matching order.
     */
    public HttpRequest setBodyParams(Map bodyParams) {
        bodyNames = new ArrayList(bodyParams.keySet());
        bodyValues = new ArrayList(bodyParams.values());
        return this;
    }

    public List getBodyNames() {
        return bodyNames;
    }

    /**
     * Converts the value with toString and defers to the String overload; a null value throws
     * NullPointerException here.
     */
    public HttpRequest addQueryParam(String name, Object value) {
        this.addQueryParam(name, value.toString());
        return this;
    }

    public HttpRequest addQueryParam(String name, String value) {
        queryNames.add(name);
        queryValues.add(value);
        return this;
    }

    /**
     * Replaces earlier query pairs the same way setBodyParams does; the values must be Strings, as
     * buildQueryString casts them.
     */
    public HttpRequest setQueryParams(Map queryParams) {
        queryNames = new ArrayList(queryParams.keySet());
        queryValues = new ArrayList(queryParams.values());
        return this;
    }

    /**
     * The verb comes from the argument, not the method field, and is upper-cased, so "post" works.
     */
    public HttpResponse sendRequest(String method) throws IOException {

        if (queryNames.size() > 0) {
            String queryString = buildQueryString();

            if (url.toString().contains("?"))
                url = new URL(url.toString().concat("&").concat(queryString));
            else
                url = new URL(url.toString().concat("?").concat(queryString));
        }

        connection = (HttpURLConnection)url.openConnection();
        connection.setConnectTimeout(timeout);
        connection.setRequestMethod(method.toUpperCase());
        connection.setDoInput(true); //允许输入流，即允许下载

        // Request properties must be set before getOutputStream or getResponseCode connects, which
        // is why headers are copied first.
        if (headers.size() > 0) {
            Iterator<String> iterator = headers.keySet().iterator();
            while (iterator.hasNext()) {
                String name = iterator.next();
                String header = (String)headers.get(name);
                connection.setRequestProperty(name, header);
            }
        }

        // A body is written only when body parameters exist; getOutputStream connects, so every
        // connection setting has to come before this block. The writer uses the platform default
        // charset.
        if (bodyNames.size() > 0) {
            connection.setDoOutput(true);   // 设置是否向httpUrlConnection 输出
            OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
            wr.write(buildFormBody());
            wr.flush();
            wr.close();
        }

        // Starts the query
        if(connection.getResponseCode() >= 400) {
            inputStream = connection.getErrorStream();
        } else {
            inputStream = connection.getInputStream();
        }

        // Header fields are a map from name to a list of values, which HttpResponse looks up by
        // name.
        return new HttpResponse(connection.getResponseCode(), inputStream, connection.getHeaderFields());
    }

    public List getBodyValues() {
        return bodyValues;
    }

    public HttpRequest setHeaders(Map headers) {
        this.headers = headers;
        return this;
    }

    public HttpRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /**
     * Follows the same steps as sendRequest, except that the body is the JSON text from
     * buildJsonBody; the only Content-Type sent is one the caller added as a header.
     */
    public HttpResponse sendJson(String method) throws IOException {

        if (queryNames.size() > 0) {
            String queryString = buildQueryString();

            if (url.toString().contains("?")) {
                url = new URL(url.toString().concat("&").concat(queryString));
            } else {
                url = new URL(url.toString().concat("?").concat(queryString));
            }
        }

        connection = (HttpURLConnection)url.openConnection();
        connection.setConnectTimeout(timeout);
        connection.setRequestMethod(method.toUpperCase());
        connection.setDoInput(true); //允许输入流，即允许下载

        if (headers.size() > 0) {
            Iterator<String> iterator = headers.keySet().iterator();
            while (iterator.hasNext()) {
                String name = iterator.next();
                String header = (String)headers.get(name);
                connection.setRequestProperty(name, header);
            }
        }

        if (bodyNames.size() > 0) {
            connection.setDoOutput(true);   // 设置是否向httpUrlConnection 输出
            OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
            wr.write(buildJsonBody());
            wr.flush();
            wr.close();
        }
        // Starts the query
        if(connection.getResponseCode() >= 400) {
            inputStream = connection.getErrorStream();
        } else {
            inputStream = connection.getInputStream();
        }

        return new HttpResponse(connection.getResponseCode(), inputStream, connection.getHeaderFields());
    }

    public List getQueryNames() {
        return queryNames;
    }

    public List getQueryValues() {
        return queryValues;
    }

    public int getTimeout() {
        return this.timeout;
    }

    /**
     * Uses the method field, GET unless setMethod changed it; get, head, post, put and delete each
     * pass a fixed verb instead.
     */
    public HttpResponse send() throws IOException {
        return sendRequest(method);
    }

    public HttpResponse get() throws IOException {
        return sendRequest("GET");
    }

    public HttpResponse head() throws IOException {
        return sendRequest("HEAD");
    }

    public HttpResponse post() throws IOException {
        return sendRequest("POST");
    }

    public HttpResponse put() throws IOException {
        return sendRequest("PUT");
    }

    public HttpResponse delete() throws IOException {
        return sendRequest("DELETE");
    }


    /**
     * Closes the reply stream first and then disconnects; a field that is still null, as before
     * any send, is skipped.
     */
    public void close() {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

}
