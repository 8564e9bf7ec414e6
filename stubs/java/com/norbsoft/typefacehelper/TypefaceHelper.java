// Stand-in for the typeface helper (com.norbsoft.typefacehelper TypefaceHelper; not served): init(collection) keeps
// the collection, typeface(view) sets its typeface on the view if it is a TextView, and on every TextView inside it
// if it is a ViewGroup, keeping each text's style (the collection's typeface for that style, else its NORMAL one
// drawn in that style).
package com.norbsoft.typefacehelper;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class TypefaceHelper {

    private static TypefaceCollection collection;

    private TypefaceHelper() {
    }

    public static void init(TypefaceCollection typefaceCollection) {
        collection = typefaceCollection;
    }

    public static void typeface(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Typeface current = textView.getTypeface();
            int style = current == null ? Typeface.NORMAL : current.getStyle();
            textView.setTypeface(collection.get(style), style);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                typeface(group.getChildAt(i));
            }
        }
    }
}
