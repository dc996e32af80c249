/*
 * Turns a TextView into a scratch card: beginRubbler paints an opaque layer into an offscreen
 * bitmap, and finger strokes erase that layer to reveal the text. Until beginRubbler runs, isDraw
 * stays false, so onDraw shows only the text and touches are consumed but ignored. Touches pass
 * through touchDown, touchMove and touchUp, which build a smoothed path that onDraw and touchUp
 * stamp into the bitmap with a DST_OUT paint. Each release adds a stroke score, and passing 3500
 * or enough releases sends message 1 to the handler.
 */
package com.example.xlwisschool.guaguale;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class Text_Rubbler extends TextView {
	private Canvas mCanvas;
	private Path mPath;
	private Paint mPaint;
	private Bitmap mBitmap;
	private float mX, mY;
	/**
	 * Minimum step in x or y, in pixels, before touchMove extends the path; beginRubbler sets it.
	 */
	private float touchTolerance ;

	private Context context;
	private Handler handler;
	private int number = 0;
	private boolean isDraw = false;
	private int areaWidth = 10;
	/**
	 * Static, so one flag turns touch erasing on or off for every instance at once; it starts
	 * false.
	 */
	public static boolean isEnable = false;


	private float startX;
	private float startY;
	private float endX;
	private float endY;

	private int feedArea = 0;
	private int strokeArea = 0;

	/**
	 * The only constructor that sets the handler that ACTION_UP messages are sent to. A view
	 * inflated from XML has no handler and sends none.
	 */
	public Text_Rubbler(Context context, Handler handler) {
		super(context);
		this.context = context;
		this.handler = handler;

	}

	public Text_Rubbler(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	public Text_Rubbler(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	private void touchDown(float x, float y) {
		mPath.reset();
		mPath.moveTo(x, y);
		mX = x;
		mY = y;
	}

	/**
	 * Moves under touchTolerance on both axes are dropped without updating mX/mY, so small moves
	 * add up: with tolerance 4 from (10,10), a move to (12,13) is skipped, but (12,15) adds a
	 * curve to (11,12.5) with (10,10) as its control point.
	 */
	private void touchMove(float x, float y) {
		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);
		if (dx >= touchTolerance || dy >= touchTolerance) {
			mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
			mX = x;
			mY = y;
		}
	}

	private void touchUp(float x, float y) {
		mPath.lineTo(x, y);
		mCanvas.drawPath(mPath, mPaint);
		mPath.reset();
	}

	/**
	 * The alpha argument goes to drawColor, so it is a full ARGB color, not an alpha level. Layout
	 * params must exist with a positive width and height, because the bitmap is sized from them.
	 */
	public void beginRubbler(int alpha, int strokeWidth, float touch) {
		this.touchTolerance = touch ;
		mPaint = new Paint();
		mPaint.setAlpha(0);
		mPaint.setColor(Color.BLACK);
		// DST_OUT removes layer pixels under the stroke in proportion to the paint's alpha, so the
		// opaque black paint erases fully.
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(strokeWidth);

		mPath = new Path();

		mBitmap = Bitmap.createBitmap(getLayoutParams().width,
				getLayoutParams().height, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(mBitmap);
		mCanvas.drawColor(alpha);
		isDraw = true;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isDraw) {
			// Stamping the live path on every frame erases the layer during the drag, before
			// touchUp commits the path.
			mCanvas.drawPath(mPath, mPaint);
			canvas.drawBitmap(mBitmap, 0, 0, null);
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (isDraw) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (isEnable) {
					touchDown(event.getX(), event.getY());
					invalidate();
					startX = event.getX();
					startY = event.getY();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (isEnable) {
					touchMove(event.getX(), event.getY());
					invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
				if (isEnable) {
					touchUp(event.getX(), event.getY());
					endX = event.getX();
					endY = event.getY();
					// Uses the field areaWidth (10), not the stroke width. A drag from (0,0) to
					// (100,50) gives 1500, and moves of opposite sign can cancel to 0.
					strokeArea = (int) Math.abs((endX - startX) * areaWidth
							+ (endY - startY) * areaWidth);
					feedArea += strokeArea;
					if (feedArea > 3500) {
						feedArea = 0;
						number = 0;
						if (handler != null) {
							handler.sendEmptyMessage(1);
						}
					}
					invalidate();
					// This check runs before the increment: from 0, releases one to five raise
					// number to 5, and the sixth release sends the message and ends with number at
					// 1.
					if (number >= 5) {
						feedArea = 0;
						number = 0;
						if (handler != null) {
							handler.sendEmptyMessage(1);
						}
					}
					number++;
				}
				break;
			}
		}
		// Returning true even when idle keeps the view receiving the gesture's later events.
		return true;
	}
}
