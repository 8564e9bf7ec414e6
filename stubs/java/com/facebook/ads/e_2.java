// Stand-in for Facebook Audience Network's AdSize (obfuscated name e_2); b is the 50dp-high banner size.
package com.facebook.ads;

public final class e_2 {

    public static final e_2 b = new e_2();

    private e_2() {
    }
}
