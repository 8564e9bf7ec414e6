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

import org.apache.a.f.b.h;
import org.apache.a.w;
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
                str = new String(byteArray);
            }
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }


    public static JSONObject requestJson(String url, String method, List<w> params) {
        try {
            if (method.equals("POST")) {
                h client = new h();
                org.apache.a.b.b.e_2 httpPost = new org.apache.a.b.b.e_2(url);
                httpPost.a(new org.apache.a.b.a.a_2(params));
                lastStream = client.a(httpPost).b().f();
            } else if (method.equals("GET")) {
                h client=new h();
                String paramString = android.support.d.a.g.a(params, "utf-8");
                url += "?" + paramString;
                org.apache.a.b.b.c_2 httpGet=new org.apache.a.b.b.c_2(url);
                lastStream = client.a(httpGet).b().f();

            }
        } catch ( UnsupportedEncodingException localUnsupportedEncodingException ) {
            localUnsupportedEncodingException.printStackTrace();
        } catch ( org.apache.a.b.d_2 localClientProtocolException ) {
            localClientProtocolException.printStackTrace();
        } catch ( IOException localIOException ) {
            localIOException.printStackTrace();
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(lastStream, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            lastStream.close();
            lastText = sb.toString();
        } catch (Exception localException) {
            Log.e("Buffer Error", "Error converting result " + localException.toString());
        }
        try {
            lastJson = new JSONObject(lastText);
        } catch (JSONException localJSONException) {
            Log.e("JSON Parser", "Error parsing data " + localJSONException.toString());
        }
        return lastJson;
    }

}
