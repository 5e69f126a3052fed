/*
 * Sends one form POST and reports the reply to an HttpCallback. run builds an
 * application/x-www-form-urlencoded body from the map, writes it, reads the whole response as
 * UTF-8 text, and then posts onResponse with the request code to the activity's UI thread. Any
 * exception on the way, such as a timeout, a failed connection or an error status that makes
 * getInputStream throw, turns the reply into "NO". The callback is therefore called exactly once
 * for each run.
 */
package http;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Run on its own thread: POSTs the map as a URL-encoded form to url, then hands the reply, or "NO"
 * on any failure, to the callback on the activity's UI thread.
 */
public class HttpPostRequest implements Runnable {
    private String url;
    private HashMap<String, String> map;
    /**
     * The request code is passed back unchanged, so one callback can tell several requests apart.
     */
    private int requestCode;
    private HttpCallback callback;
    private Activity activity;

    public HttpPostRequest(String url, HashMap<String, String> map, int requestCode, HttpCallback callback, Activity activity) {
        this.url = url;
        this.map = map;
        this.requestCode = requestCode;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        String reply;
        try {
            StringBuilder form = new StringBuilder();
            // Pairs are joined with '&', and every key and value is URL-encoded, so {companyname:
            // "A B"} becomes companyname=A+B. A HashMap gives no fixed order when there are
            // several pairs.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (form.length() > 0)
                    form.append('&');
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each give up after 15 seconds; the exception that follows
            // ends in the catch and gives "NO".
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // setDoOutput gives the request a body, and HttpURLConnection then sends it as a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in chunks of up to 4096 bytes until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; )
                body.write(buffer, 0, n);
            in.close();
            reply = body.toString("UTF-8");
        } catch (Exception e) {
            reply = "NO";
        }
        final String response = reply;
        // The callback runs on the UI thread so it can change views. A JSONException it throws is
        // printed and not passed on.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onResponse(response, requestCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
