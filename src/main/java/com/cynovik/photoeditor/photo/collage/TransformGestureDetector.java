package com.cynovik.photoeditor.photo.collage;

import android.view.MotionEvent;
import android.view.View;

/**
 * Two-finger transform detector. The second finger down begins a transform; every move then
 * reports the span vector between the two fingers, their midpoint (focus) and the scale factor,
 * and the last finger of the pair going up ends it. Coordinates are those of the events, which for
 * a View.OnTouchListener are the touched view's own.
 */
public class TransformGestureDetector
{
	/**
	 * onTransformBegin's result decides whether the transform starts. onTransform returning true
	 * advances the span that the scale factor is measured from.
	 */
	public interface TransformListener
	{
		boolean onTransform(View view, TransformGestureDetector detector);
		boolean onTransformBegin(TransformGestureDetector detector);
		void onTransformEnd(View view, TransformGestureDetector detector);
	}
	/**
	 * No-op listener to extend: begin accepts the gesture, a transform is not consumed.
	 */
	public static class SimpleTransformListener implements TransformListener
	{
		@Override
		public boolean onTransform(View view, TransformGestureDetector detector)
		{
			return false;
		}
		@Override
		public boolean onTransformBegin(TransformGestureDetector detector)
		{
			return true;
		}
		@Override
		public void onTransformEnd(View view, TransformGestureDetector detector)
		{
		}
	}
	// True between begin and end
	public boolean inProgress;
	// Midpoint of the two fingers
	public float focusX;
	public float focusY;
	// Second finger minus first finger, for the current event
	public final Vector2D spanVector = new Vector2D();
	private final TransformListener listener;
	// Span of the last event the listener consumed (the begin event until onTransform returns true)
	private final Vector2D previousSpan = new Vector2D();
	private float scaleFactor = 1f;
	/**
	 * Both ids stay INVALID_POINTER_ID until begin finds a pair.
	 */
	private int firstPointerId = MotionEvent.INVALID_POINTER_ID;
	private int secondPointerId = MotionEvent.INVALID_POINTER_ID;

	public TransformGestureDetector(TransformListener listener)
	{
		this.listener = listener;
	}
	/**
	 * Current span length divided by the previous span length; 1 when there is no previous span.
	 * Like ScaleGestureDetector, "previous" only moves on when onTransform returns true, so a
	 * listener returning false gets the factor relative to the gesture start.
	 */
	public float getScaleFactor()
	{
		return scaleFactor;
	}
	public boolean onTouchEvent(View view, MotionEvent event)
	{
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// A new or finished touch sequence never carries a transform over
				end(view);
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// A third finger during a transform does not restart it.
				if (!inProgress && event.getPointerCount() >= 2)
					begin(event, MotionEvent.INVALID_POINTER_ID);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				int liftedId = event.getPointerId(event.getActionIndex());
				if (inProgress && (liftedId == firstPointerId || liftedId == secondPointerId))
				{
					end(view);
					// With three or more fingers down, the transform goes on with two of the others
					if (event.getPointerCount() > 2)
						begin(event, liftedId);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (inProgress)
					move(view, event);
				break;
		}
		return true;
	}
	// Takes the first two pointers other than skipId and asks the listener to begin
	private void begin(MotionEvent event, int skipId)
	{
		firstPointerId = MotionEvent.INVALID_POINTER_ID;
		secondPointerId = MotionEvent.INVALID_POINTER_ID;
		// The loop stops as soon as a second pointer is found.
		for (int i = 0; i < event.getPointerCount() && secondPointerId == MotionEvent.INVALID_POINTER_ID; i++)
		{
			int id = event.getPointerId(i);
			if (id == skipId)
				continue;
			if (firstPointerId == MotionEvent.INVALID_POINTER_ID)
				firstPointerId = id;
			else
				secondPointerId = id;
		}
		// With fewer than two usable pointers, inProgress stays false and no begin is reported.
		if (secondPointerId == MotionEvent.INVALID_POINTER_ID || !readPointers(event))
			return;
		// The begin event is the baseline, so the first move's factor is relative to the starting
		// span.
		previousSpan.set(spanVector);
		scaleFactor = 1f;
		inProgress = listener.onTransformBegin(this);
	}
	private void move(View view, MotionEvent event)
	{
		// One of the pair is missing from this event; skip it
		if (!readPointers(event))
			return;
		float previousLength = previousSpan.length();
		// For example, a previous span of 200 and a current one of 300 give 1.5. Fingers on the
		// same spot give 1 instead of a division by zero.
		scaleFactor = previousLength > 0f ? spanVector.length() / previousLength : 1f;
		if (listener.onTransform(view, this))
			previousSpan.set(spanVector);
	}
	private void end(View view)
	{
		if (inProgress)
		{
			inProgress = false;
			listener.onTransformEnd(view, this);
		}
		// After an end, getScaleFactor reads 1.
		scaleFactor = 1f;
	}
	// Fills spanVector and the focus from the tracked pair; false when either is absent
	private boolean readPointers(MotionEvent event)
	{
		int firstIndex = event.findPointerIndex(firstPointerId);
		int secondIndex = event.findPointerIndex(secondPointerId);
		if (firstIndex == -1 || secondIndex == -1)
			return false;
		float x0 = event.getX(firstIndex);
		float y0 = event.getY(firstIndex);
		float x1 = event.getX(secondIndex);
		float y1 = event.getY(secondIndex);
		spanVector.set(x1 - x0, y1 - y0);
		focusX = (x0 + x1) / 2f;
		focusY = (y0 + y1) / 2f;
		return true;
	}
}
