package net.zalvarex.samy;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Scales a layout designed at a fixed size so that it fits its container.
 */
public class magicClass {

	/**
	 * Scales content and everything inside it by the largest factor that still fits container.
	 */
	public void scaleContents(View content, View container) {
		// The factor that fits both sides, e.g. 360x640 content in 720x1000 gives min(2.0, 1.5625)
		// = 1.5625. Content must be laid out first; a zero width or height gives an infinite or
		// NaN scale.
		float scale = Math.min(
				(float) container.getWidth() / content.getWidth(),
				(float) container.getHeight() / content.getHeight());
		scaleViewAndChildren(content, scale);
	}

	/**
	 * Multiplies the current sizes, so each further call scales again.
	 */
	private void scaleViewAndChildren(View view, float scale) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Only fixed sizes scale; match_parent and wrap_content are negative and stay.
		if (params.width > 0) {
			// The cast truncates: 100 * 1.5625 = 156.25 becomes 156.
			params.width = (int) (params.width * scale);
		}
		if (params.height > 0) {
			params.height = (int) (params.height * scale);
		}
		if (params instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
			margins.leftMargin = (int) (margins.leftMargin * scale);
			margins.topMargin = (int) (margins.topMargin * scale);
			margins.rightMargin = (int) (margins.rightMargin * scale);
			margins.bottomMargin = (int) (margins.bottomMargin * scale);
		}
		// Set again so the changed params take effect.
		view.setLayoutParams(params);
		view.setPadding((int) (view.getPaddingLeft() * scale),
				(int) (view.getPaddingTop() * scale),
				(int) (view.getPaddingRight() * scale),
				(int) (view.getPaddingBottom() * scale));
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// getTextSize is in pixels, so the unit must be PX.
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * scale);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				scaleViewAndChildren(group.getChildAt(i), scale);
			}
		}
	}
}
