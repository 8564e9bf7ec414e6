/*
 * A TextView that swaps in a font loaded from the app's assets. Every constructor applies it, so
 * views created in code and views inflated from XML look the same.
 */
package syledor.videostatus.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

@SuppressWarnings("all")
public class CustomFont extends android.support.v7.widget.AppCompatTextView {
	public CustomFont(Context ctx) {
		super(ctx);
		setCustomTypeface();
	}

	public CustomFont(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		setCustomTypeface();
	}

	public CustomFont(Context ctx, AttributeSet attrs, int defStyle) {
		super(ctx, attrs, defStyle);
		setCustomTypeface();
	}

	private void setCustomTypeface(){
		// A new Typeface is loaded from the asset file for each view that is constructed.
		setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/TitilliumWeb-Regular.ttf"));
	}
}
