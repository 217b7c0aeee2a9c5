/*
 * Draws one cyan bar whose width is a percentage of the view's content width, and animates it as
 * it grows to that width. A size change and setPercentage both go through refresh. refresh
 * recomputes the target width, moves the bar's right edge back by ten margins and invalidates the
 * view. Each onDraw then paints the current bar and widens it by step, requesting another frame
 * until it reaches the target.
 */
package nr.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import nrapps.android.storagetree.R;

public class Histogram extends View {
	public static String TAG = "Histogram";
	/**
	 * Read on a 0 to 100 scale, since computeBounds divides it by 100.
	 */
	double percentage;
	int contentWidth;
	int contentHeight;
	/**
	 * Pixels added to the bar's right edge on each drawn frame.
	 */
	int step;
	Rect bounds;
	Paint paint;
	int margin;
	/**
	 * Final bar width in pixels, which the animation grows toward.
	 */
	int targetWidth;

	@SuppressLint("NewApi")
	public Histogram(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		init();
	}

	public Histogram(Context context) {
		super(context);
		init();
	}

	public Histogram(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public Histogram(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	void init() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(getResources().getColor(R.color.cyan));
		bounds = new Rect();
		margin = (int) getResources().getDimension(R.dimen.dp_7);
		step = (int) getResources().getDimension(R.dimen.dp_2);
		setLayerType(View.LAYER_TYPE_HARDWARE, null);

	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawRect(bounds, paint);
		// Right grows in whole steps, so it can pass the target by up to step minus one pixel:
		// target 100, start 95 and step 4 give 95, 99, then 103.
		if (bounds.right < targetWidth) {
			bounds.right += step;
			invalidate();
		}
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingTop = getPaddingTop();
		int paddingBottom = getPaddingBottom();
		contentWidth = w - paddingLeft - paddingRight;
		contentHeight = h - paddingTop - paddingBottom;
		refresh();
	}

	public void setPercentage(double percent) {
		this.percentage = percent;
		refresh();
	}

	private void refresh() {
		computeBounds();
		// Starts the animation short of the target: a 300 px target with a 14 px margin starts at
		// 160, and any target under 140 px starts at 0.
		bounds.right = Math.max(targetWidth - (margin * 10), 0);
		invalidate();
	}

	private void computeBounds() {
		// A percentage of 25 on an 800 px content width gives 200; the int cast truncates any
		// fraction.
		targetWidth = (int) ((percentage / 100) * contentWidth);
		bounds.left = 0;
		bounds.top = 0;
		bounds.right = targetWidth;
		bounds.bottom = contentHeight;

	}
}
