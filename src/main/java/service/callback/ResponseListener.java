package service.callback;

/**
 * Callback of the form-POST request helper (d.b.b_2): it is handed the server's reply as text.
 * DetailVideos (video report) and FeedbackActivity implement it.
 */
public interface ResponseListener {
    void onResponse(String response);
}
