// Stand-in for the typeface helper (com.norbsoft.typefacehelper TypefaceHelper, obfuscated com.e.a.a_2; not
// served): b(collection) keeps the collection built by b_2, a(view) sets its typeface on the view if it is a
// TextView, and on every TextView inside it if it is a ViewGroup, keeping each text's style (the collection's
// typeface for that style, else its NORMAL one drawn in that style).
package com.e.a;

import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class a_2 {

    private static SparseArray<Typeface> collection;

    private a_2() {
    }

    public static void b(SparseArray<Typeface> typefaces) {
        collection = typefaces;
    }

    public static void a(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Typeface current = textView.getTypeface();
            int style = current == null ? Typeface.NORMAL : current.getStyle();
            textView.setTypeface(collection.get(style, collection.get(Typeface.NORMAL)), style);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                a(group.getChildAt(i));
            }
        }
    }
}
