// Stand-in for the typeface helper's collection builder (com.norbsoft.typefacehelper TypefaceCollection.Builder,
// obfuscated com.e.a.b_2; not served): a(style, typeface) sets the typeface of one style, a() builds the collection
// (style -> typeface) that a_2.b(..) takes.
package com.e.a;

import android.graphics.Typeface;
import android.util.SparseArray;

public final class b_2 {

    private final SparseArray<Typeface> typefaces = new SparseArray<>();

    public b_2 a(int style, Typeface typeface) {
        typefaces.put(style, typeface);
        return this;
    }

    public SparseArray<Typeface> a() {
        return typefaces.clone();
    }
}
