// Stand-in for an unidentified form-request helper library (not served), handing on to android-async-http: the
// constructor sends the params as a form (application/x-www-form-urlencoded, POST for RequestMethod.POST, else GET)
// with the given headers (defaultHeaders() gives none to start from), off the main thread, shows a progress dialog
// meanwhile when asked, and hands the reply body to listener.onResponse(String) on the main thread. A failed request
// is only logged.
package formrequest;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

public class FormRequest {

    private ProgressDialog progressDialog;

    public FormRequest(Context context, int method, String url, Map<String, String> params, Map<String, String> headers,
            int requestCode, boolean showProgress, final ResponseListener listener) {
        if (showProgress) {
            progressDialog = ProgressDialog.show(context, null, "Please wait...", true);
        }
        Header[] requestHeaders = new Header[headers.size()];
        int i = 0;
        for (Map.Entry<String, String> header : headers.entrySet()) {
            requestHeaders[i++] = new BasicHeader(header.getKey(), header.getValue());
        }
        TextHttpResponseHandler handler = new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] responseHeaders, String responseString) {
                dismissProgress();
                listener.onResponse(responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] responseHeaders, String responseString, Throwable error) {
                dismissProgress();
                Log.e("FormRequest", "Request " + url + " failed: " + statusCode, error);
            }
        };
        AsyncHttpClient client = new AsyncHttpClient();
        if (method == RequestMethod.POST) {
            client.post(context, url, requestHeaders, new RequestParams(params), null, handler);
        } else {
            client.get(context, url, requestHeaders, new RequestParams(params), handler);
        }
    }

    public static Map<String, String> defaultHeaders() {
        return new HashMap<>();
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
