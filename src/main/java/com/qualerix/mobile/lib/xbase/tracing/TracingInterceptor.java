/*
 * OkHttp interceptor that times each call and reports problems through UtReporter. Successful
 * responses are reported only when they took longer than two seconds; unsuccessful ones are logged
 * and reported with the request line, request headers, response line, response headers and a copy
 * of the body. The response object is returned as received, so later code can still read its body.
 */
package com.qualerix.mobile.lib.xbase.tracing;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.ut_umen.UtReporter;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;

public final class TracingInterceptor implements Interceptor {

    /**
     * Threshold in milliseconds: 2 * 1000 = 2000, compared strictly, so a 2000 ms call is not
     * reported and a 2001 ms call is.
     */
    private static final long SLOW_REQUEST_MS = 2L * 1000L;
    private static final Charset UTF8_CHARSET = Charset.forName("utf-8");

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Logger.d("The intercept is working...");

        Request request = chain.request();

        // Wall-clock time around chain.proceed covers the rest of the chain and the exchange up to
        // the response, not reading the body afterwards.
        long t1 = System.currentTimeMillis();
        Response response = chain.proceed(request);
        long t2 = System.currentTimeMillis();

        long ms = t2 - t1;
        String requestStr = String.format("Time: %1$s; Request: %2$s; ", ms + "ms", request.toString());
        // Despite its name, this holds the request headers, not a request body.
        String requestBodyStr = request.headers().toString();

        // When the response is successful, only the slow-request check runs. Otherwise the request, response,
        // headers and body are logged and reported as a failed request.
        if (response.isSuccessful()) {
            reportSlowRequest(ms, requestStr, requestBodyStr);

        } else {
            String responseStr = "Response: " + response.toString();
            String responseHeaderStr = "ResponseHeader: " + response.headers().toString();

            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                Logger.w(requestStr, requestBodyStr, responseStr, responseHeaderStr, "; The body is empty");
                UtReporter.reportFailedRequest(requestStr, requestBodyStr, responseStr, responseHeaderStr, "null");

            } else {
                BufferedSource source = responseBody.source();
                // Buffers the whole body and then clones that buffer, so reading the copy leaves
                // the original bytes for whoever consumes the response; a large body is held in
                // memory in full.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer().clone();

                Charset charset = UTF8_CHARSET;
                MediaType contentType = responseBody.contentType();
                // The charset comes from Content-Type when it names one; UTF-8 is used both when
                // the header is missing and when charset(...) yields null.
                if (contentType != null) {
                    charset = contentType.charset(UTF8_CHARSET);
                }

                if (charset == null) {
                    charset = UTF8_CHARSET;
                }

                String bodyStr = buffer.readString(charset);
                String responseBodyStr = "ResponseBody: " + bodyStr;

                Logger.w(requestStr, requestBodyStr, responseStr, responseHeaderStr, responseBodyStr);
                UtReporter.reportFailedRequest(requestStr, requestBodyStr, responseStr, responseHeaderStr, responseBodyStr);

            }
        }
        return response;
    }

    // 慢请求上报
    private static void reportSlowRequest(long ms, String requestStr, String requestBodyStr) {
        if (ms > SLOW_REQUEST_MS) {
            UtReporter.reportSlowRequest(requestStr, requestBodyStr);
        }
    }
}
