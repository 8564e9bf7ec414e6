/*
 * Blocking HTTP helpers for the API calls. downloadText fetches a body by GET, postText sends a
 * form body by POST, and requestJson uses the Apache client and parses the reply as a JSON object.
 * All three return null instead of throwing, and Android refuses network calls on the main thread,
 * so callers run them in the background. requestJson keeps its stream, text and result in static
 * fields that each call resets first, so those fields hold only the latest call's state.
 */
package syledor.videostatus.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class HttpHelper {
    private static String lastText = "";
    private static JSONObject lastJson = null;
    private static InputStream lastStream = null;

    public static String downloadText(String url_param) {
        HttpURLConnection httpURLConnection = null;
        String str = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url_param).openConnection();
            // Any final status other than 200 leaves str null, so the caller gets null just as it
            // would on an exception.
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = httpURLConnection.getInputStream();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                while (true) {
                    int read = inputStream.read();
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(read);
                }
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                // Decodes with the platform default charset, which is UTF-8 on Android.
                str = new String(byteArray);
            }
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the early returns, so the connection is always
            // released.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }


    /** Sends the url-encoded form body by POST and returns the reply as text, or null on failure. */
    public static String postText(String url_param, String body) {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url_param).openConnection();
            // Enabling output makes HttpURLConnection send the request as a POST.
            httpURLConnection.setDoOutput(true);
            httpURLConnection.getOutputStream().write(body.getBytes("UTF-8"));
            // The \\A delimiter makes the whole stream a single token. An empty reply throws
            // NoSuchElementException, which is caught below and becomes null.
            return new Scanner(httpURLConnection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * method must be exactly "POST" or "GET". Any other value sends nothing, leaves the stream
     * null and so ends in a null result.
     */
    public static JSONObject requestJson(String url, String method, List<NameValuePair> params) {
        lastStream = null; lastText = ""; lastJson = null;
        // Request failures are only logged. The method carries on with a null stream, and the
        // later steps turn that into a null result.
        try {
            if (method.equals("POST")) {
                DefaultHttpClient client = new DefaultHttpClient();
                org.apache.http.client.methods.HttpPost httpPost = new org.apache.http.client.methods.HttpPost(url);
                httpPost.setEntity(new org.apache.http.client.entity.UrlEncodedFormEntity(params));
                lastStream = client.execute(httpPost).getEntity().getContent();
            } else if (method.equals("GET")) {
                DefaultHttpClient client=new DefaultHttpClient();
                String paramString = org.apache.http.client.utils.URLEncodedUtils.format(params, "utf-8");
                // GET appends "?" plus the encoded params, so url must not already carry a query.
                // An empty list leaves a trailing "?".
                url += "?" + paramString;
                org.apache.http.client.methods.HttpGet httpGet=new org.apache.http.client.methods.HttpGet(url);
                lastStream = client.execute(httpGet).getEntity().getContent();

            }
        } catch ( UnsupportedEncodingException localUnsupportedEncodingException ) {
            localUnsupportedEncodingException.printStackTrace();
        } catch ( org.apache.http.client.ClientProtocolException localClientProtocolException ) {
            localClientProtocolException.printStackTrace();
        } catch ( IOException localIOException ) {
            localIOException.printStackTrace();
        }
        try {
            // A null stream makes the reader constructor throw, which is caught below, so lastText
            // stays empty. The 8-character buffer only sets the read size.
            BufferedReader reader = new BufferedReader(new InputStreamReader(lastStream, "utf-8"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Every line, the last one included, ends with "\n" whatever line ending the
                // server sent.
                sb.append(line + "\n");
            }
            lastText = sb.toString();
        } catch (Exception localException) {
            Log.e("Buffer Error", "Error converting result " + localException.toString());
        } finally {
            try { if (lastStream != null) lastStream.close(); } catch (IOException e) { e.printStackTrace(); }
        }
        try {
            // Empty text, malformed text and a top-level JSON array all throw here, so lastJson
            // stays null.
            lastJson = new JSONObject(lastText);
        } catch (JSONException localJSONException) {
            Log.e("JSON Parser", "Error parsing data " + localJSONException.toString());
        }
        return lastJson;
    }

}
