// Stand-in for the static helper android.support.d.a.g (obfuscated; not a support library class, not served):
// w() gives the default request headers (none) that the d.b form requests start from.
package android.support.d.a;

import java.util.HashMap;
import java.util.Map;

public final class g {

    private g() {
    }

    public static Map<String, String> w() {
        return new HashMap<>();
    }
}
