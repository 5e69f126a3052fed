package http;

import org.json.JSONException;

public interface HttpCallback {
    /**
     * The server's reply to the request sent with requestcode, or "NO" when the request failed.
     */
    void onResponse(String response, int requestcode) throws JSONException;
}
