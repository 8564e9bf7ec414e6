// Stand-in for the static helper android.support.d.a.g (obfuscated; not a support library class, not served):
// w() gives the default request headers (none) that the d.b form requests start from, and a(params, charset)
// encodes name/value pairs as a query string, handing on to Apache httpclient's URLEncodedUtils.
package android.support.d.a;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public final class g {

    private g() {
    }

    public static Map<String, String> w() {
        return new HashMap<>();
    }

    public static String a(List<? extends NameValuePair> params, String charset) {
        return URLEncodedUtils.format(params, charset);
    }
}
