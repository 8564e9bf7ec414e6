// Stand-in for the callback of the unidentified form-request helper (not served).
package formrequest;

/**
 * Callback of the form-POST request helper (FormRequest): it is handed the server's reply as text.
 * DetailVideos (video report) and FeedbackActivity implement it.
 */
public interface ResponseListener {
    void onResponse(String response);
}
