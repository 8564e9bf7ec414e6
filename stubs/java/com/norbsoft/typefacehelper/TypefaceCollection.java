// Stand-in for the typeface helper's TypefaceCollection (com.norbsoft.typefacehelper; not served): the typeface of
// each style, built by Builder: set(style, typeface) sets the typeface of one style, create() builds the collection.
package com.norbsoft.typefacehelper;

import android.graphics.Typeface;
import android.util.SparseArray;

public final class TypefaceCollection {

    private final SparseArray<Typeface> typefaces;

    private TypefaceCollection(SparseArray<Typeface> typefaces) {
        this.typefaces = typefaces;
    }

    /** The typeface of the style, else the NORMAL one. */
    Typeface get(int style) {
        return typefaces.get(style, typefaces.get(Typeface.NORMAL));
    }

    public static final class Builder {

        private final SparseArray<Typeface> typefaces = new SparseArray<>();

        public Builder set(int style, Typeface typeface) {
            typefaces.put(style, typeface);
            return this;
        }

        public TypefaceCollection create() {
            return new TypefaceCollection(typefaces.clone());
        }
    }
}
