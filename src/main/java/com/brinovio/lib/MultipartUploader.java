/*
 * Posts a string as a multipart file field to /form/upload over a raw socket on port 80, and
 * reports only whether the reply status was 200. uploadAsync starts a new thread per upload and
 * calls the callback on that thread, so receivers must switch threads themselves;
 * CalibrationManager posts to the main thread. sendRequest computes the body's MD5, builds the
 * whole HTTP request text with buildRequestBody, writes it, half-closes the socket and reads just
 * the status line.
 */
package com.brinovio.lib;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class MultipartUploader {
    static final String TAG="CGI";

    /**
     * ip is the host to connect to, and requestBody is sent as the file content itself.
     */
    public static void uploadAsync(Context context,String ip,String requestBody,UploadCallback callback){

        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onResult(sendRequest(ip,requestBody));
            }
        }).start();

    }


    private static boolean sendRequest(String ip, String xml){
        Socket socket=null;
        InputStream in=null;
        OutputStream out=null;
        PrintWriter writer=null;
        InputStreamReader reader=null;
        BufferedReader bufferedReader=null;
        try{
            // The MD5 of the UTF-8 body is sent as the "md5" form field.
            String md5=md5(xml);
            socket=new Socket();
            // Both connect and read time out after 5 seconds. A timeout throws and so yields
            // false.
            socket.connect(new InetSocketAddress(ip,80),5000);
            socket.setSoTimeout(5000);
            out=socket.getOutputStream();
            writer=new PrintWriter(new OutputStreamWriter(out, "UTF-8"));
            String header = buildRequestBody(xml,md5);

            writer.print(header);
            writer.flush();
            // Half-closing tells the server the request is complete while the reply can still be
            // read.
            socket.shutdownOutput();

            in = socket.getInputStream();
            reader = new InputStreamReader(in);
            bufferedReader = new BufferedReader(reader);
            String line = null;
            String tmp = "";
            boolean success = false;
            // Only the first line is examined. "HTTP/1.1 200 OK" splits into
            // ["HTTP/1.1","200","OK"] and succeeds, while "HTTP/1.1 404 Not Found" fails.
            if((line = bufferedReader.readLine()) != null){
                tmp += line;
                String[] status = tmp.trim().split(" +");
                if (status.length > 1 && status[0].startsWith("HTTP/") && status[1].equals("200")){
                    success = true;
                }
            }

            return success;
        }catch (Exception e){
            // Any exception is logged, and control falls through to the final return false.
            Log.e(TAG,"",e);
        }finally{
            // Each stream and the socket are closed independently, with close errors ignored, so
            // one failure does not skip the rest.
            if (bufferedReader != null){
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
            if (reader != null){
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
            if (in != null){
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (out != null){
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
            if(writer!=null){
                writer.close();
            }
            if(socket!=null){
                try {
                    socket.close();
                } catch (IOException e) {
                }
            }
        }
        return false;
    }

    private static String buildRequestBody(String requestData,String md5) {
        StringBuilder builder=new StringBuilder();
        String BOUNDARY = "---------------------------7e128f71100a" ; //数据分隔线
        String endline = "\r\n--" + BOUNDARY + "\r\n";//数据结终止标志
        // Fixed form fields (language, type, reset and md5) precede the file part, whose headers
        // end with a blank line so the data follows directly.
        String mideline="--"+BOUNDARY
                + "\r\n"
                + "Content-Disposition: form-data; name=\"language\""
                + "\r\n"+"\r\n"+"cn"+"\r\n"
                +"-----------------------------7e128f71100a"
                + "\r\n"
                + "Content-Disposition: form-data; name=\"type\""
                + "\r\n"+"\r\n"+"elinfo2"+"\r\n"
                +"-----------------------------7e128f71100a"
                + "\r\n"
                + "Content-Disposition: form-data; name=\"reset\""
                + "\r\n"+"\r\n"+"0"+"\r\n"
                +"-----------------------------7e128f71100a"
                + "\r\n"
                + "Content-Disposition: form-data; name=\"md5\""
                + "\r\n"+"\r\n"+md5+"\r\n"
                +"-----------------------------7e128f71100a"
                + "\r\n"
                + "Content-Disposition: form-data; name=\"fileName\"; filename=elvisionInfo.elinfo"
                + "\r\n"
                + "Content-Type: text/plain"
                + "\r\n"+"\r\n";

        StringBuilder headerBuilder=new StringBuilder();
        headerBuilder.append("POST /form/upload HTTP/1.1\r\n");
        headerBuilder.append("Accept: text/html, application/xhtml+xml, */*");
        headerBuilder.append("\r\n");
        headerBuilder.append("Content-Type: multipart/form-data; boundary="+BOUNDARY+"\r\n");
        // The length is counted in UTF-8 bytes to match the writer's UTF-8 encoding, and it covers
        // only the body after the headers. Non-ASCII data is therefore counted by bytes, not
        // characters.
        int contentLen=endline.getBytes(Charset.forName("UTF-8")).length+mideline.getBytes(Charset.forName("UTF-8")).length+requestData.getBytes(Charset.forName("UTF-8")).length;
        headerBuilder.append("Content-Length: "+contentLen+"\r\n");
        headerBuilder.append("Connection: keep-alive\r\n");
        headerBuilder.append("Authorization: Basic YWRtaW46\r\n");
        headerBuilder.append("\r\n");

        String header=headerBuilder.toString();

        builder.append(header);
        builder.append(mideline);
        builder.append(requestData);
        builder.append(endline);

        return builder.toString();
    }

    /**
     * Returns 32 lowercase hex digits. A byte like 0x0a gets a leading "0", giving "0a", not "a".
     */
    private static String md5(String string) throws NoSuchAlgorithmException {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            // Missing MD5 or UTF-8 support is rethrown unchecked, which sendRequest's catch turns
            // into false.
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    interface UploadCallback{
        void onResult(boolean result);
    }
}
