// Stand-in for the GifView jar (com.ant.liao): a View playing a GIF resource with android.graphics.Movie.
package com.ant.liao;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays the GIF given to setGifImage in a loop from the first frame, sized to the GIF. Drawn in
 * software, since Movie does not draw on a hardware canvas.
 */
public class GifView extends View {
	private Movie movie;
	private long startTime;

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	public void setGifImage(int resId) {
		movie = Movie.decodeStream(getResources().openRawResource(resId));
		startTime = 0;
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Movie.decodeStream gives null for data it cannot read; the view then measures as a plain View.
		if (movie == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
				resolveSize(movie.height(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null)
			return;
		long now = SystemClock.uptimeMillis();
		if (startTime == 0)
			startTime = now;
		int duration = movie.duration();
		// A single-frame GIF has no duration and is drawn once.
		movie.setTime(duration > 0 ? (int) ((now - startTime) % duration) : 0);
		movie.draw(canvas, 0, 0);
		if (duration > 0 && getVisibility() == VISIBLE)
			postInvalidateOnAnimation();
	}
}
