// A small stand-in for the HTTP client library, written from the app's callers.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A form-encoded POST. It is sent on a background thread; the reply (or an {@link ANError}) is
 * handed to the listener on the main thread.
 */
public class ANRequest {

    /** Collects the address and the form fields of a POST. */
    public static class PostRequestBuilder {
        private final String url;
        private final Map<String, String> bodyParameters = new LinkedHashMap<>();

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            bodyParameters.put(key, value);
            return this;
        }

        /** Accepted for the callers' sake: every request is sent at once. */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }
    }

    private final PostRequestBuilder builder;

    public ANRequest(PostRequestBuilder builder) {
        this.builder = builder;
    }

    /** Sends the request; the reply must be a JSON array. */
    public void getAsJSONArray(final JSONArrayRequestListener listener) {
        new Thread(() -> {
            Runnable delivery;
            try {
                JSONArray response = new JSONArray(send());
                delivery = () -> listener.onResponse(response);
            } catch (IOException | JSONException e) {
                ANError error = new ANError(e);
                delivery = () -> listener.onError(error);
            }
            new Handler(Looper.getMainLooper()).post(delivery);
        }).start();
    }

    /** Sends the request; the reply is handed on as text. */
    public void getAsString(final StringRequestListener listener) {
        new Thread(() -> {
            Runnable delivery;
            try {
                String response = send();
                delivery = () -> listener.onResponse(response);
            } catch (IOException e) {
                ANError error = new ANError(e);
                delivery = () -> listener.onError(error);
            }
            new Handler(Looper.getMainLooper()).post(delivery);
        }).start();
    }

    /** Posts the form fields and returns the reply text; a non-2xx reply is an IOException. */
    private String send() throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : builder.bodyParameters.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            String value = field.getValue() == null ? "" : field.getValue();
            body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(value, "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(builder.url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " from " + builder.url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    text.write(buffer, 0, n);
                }
                return new String(text.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
