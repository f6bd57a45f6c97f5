// Stand-in for the file upload endpoint of the app's server (/uis/common/uploadFile: family, room and device images).
package com.melteren.watermeter.stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A multipart upload (HttpHelper.uploadFile / uploadBitmap: the file part, then token, userId and
 * the other fields as form parts). The file is kept in {@link #FILES} under the URL the answer
 * gives back ("uploadFileURL", as UploadFileUrl parses it).
 */
public class UploadArea implements AppServer.Area {

    /** uploadFileURL -> byte[] of the uploaded file. */
    public static final String FILES = "upload.files";

    @Override
    public void register(final AppServer server) {
        final AppServer.Store store = server.store;
        server.post("/uis/common/uploadFile", req -> {
            Map<String, byte[]> parts = new HashMap<>();
            Map<String, String> fileNames = new HashMap<>();
            parseMultipart(req, parts, fileNames);
            String token = text(parts.get("token"));
            Integer userId = token == null ? null : store.tokens.get(token);
            String postedUser = text(parts.get("userId"));
            if (userId == null || (postedUser != null && !postedUser.equals(String.valueOf(userId)))) {
                return AppServer.tokenInvalid();
            }
            if (fileNames.isEmpty()) return AppServer.fail("1", "文件不能为空");
            String field = fileNames.keySet().iterator().next();
            String name = fileNames.get(field);
            String suffix = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
            String url = server.baseUrl() + "/uis/common/files/" + store.newId() + suffix;
            store.table(FILES).put(url, parts.get(field));
            JsonObject res = AppServer.ok();
            res.addProperty("uploadFileURL", url);
            return res;
        });
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /** Splits a multipart/form-data body into its parts by name; file parts also give their file name. */
    static void parseMultipart(AppServer.Request req, Map<String, byte[]> parts, Map<String, String> fileNames) {
        if (req.contentType == null || !req.contentType.contains("boundary=")) return;
        String boundary = req.contentType.substring(req.contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
        byte[] body = req.bytes;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            if (headersStart > body.length || (body[start + delimiter.length] == '-' && body[start + delimiter.length + 1] == '-')) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0) break;
            int next = indexOf(body, delimiter, headersEnd + 4);
            if (next < 0) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            if (name != null) {
                byte[] content = new byte[Math.max(0, next - 2 - (headersEnd + 4))];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                parts.put(name, content);
                String fileName = attribute(headers, "filename");
                if (fileName != null) fileNames.put(name, fileName);
            }
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        String marker = " " + key + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) marker = ";" + key + "=\"";
        i = headers.indexOf(marker);
        if (i < 0) return null;
        int from = i + marker.length();
        int to = headers.indexOf('"', from);
        return to < 0 ? null : headers.substring(from, to);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
