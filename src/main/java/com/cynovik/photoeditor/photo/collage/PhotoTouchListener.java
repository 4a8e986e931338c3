/*
 * Moves, scales and rotates a layer view by touch and marks it as selected in the portrait editor.
 * Each event goes first to the transform detector, whose ScaleRotateListener turns a two-finger
 * gesture into a pivot, scale, rotation and shift. When moving is on, the view is then raised,
 * selected and dragged by the tracked finger. The drag is skipped while a pinch is in progress, so
 * one finger and two fingers never move the view at once.
 */
package com.cynovik.photoeditor.photo.collage;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Touch listener for a portrait editor layer (see Act_Port.addLayerBitmap): one finger drags
 * it, two fingers scale and rotate it through the transform detector, and a touch selects it:
 * child 1 (the visible inset-clipped copy) becomes selectedImage and child 0's full bitmap becomes
 * sourceBitmap, which the opacity slider clips again.
 */
public class PhotoTouchListener implements View.OnTouchListener
{
	/**
	 * With moveEnabled false, the view is neither selected nor dragged, but the detector can still
	 * scale and rotate it.
	 */
	public boolean rotationEnabled = true;
	public boolean moveEnabled = true;
	public boolean scaleEnabled = true;
	public float minScale = 0.5f;
	public float maxScale = 10.0f;
	/**
	 * This is the finger that drives the drag; startX and startY hold its down point in the view's
	 * own coordinates.
	 */
	private int activePointerId = MotionEvent.INVALID_POINTER_ID;
	private float startX = 0f;
	private float startY = 0f;
	private TransformGestureDetector transformDetector = new TransformGestureDetector(new ScaleRotateListener());
	@SuppressLint("NewApi")
	private static void translateView(View view, float dx, float dy)
	{
		// Event coordinates are local to the view, so the delta is mapped through the view's
		// matrix into parent space. At scale 2, a 10-unit local delta becomes a 20 px translation,
		// matching the finger's move on screen.
		float [] deltaVector = {dx, dy};
		view.getMatrix().mapVectors(deltaVector);
		view.setTranslationX(view.getTranslationX() + deltaVector[0]);
		view.setTranslationY(view.getTranslationY() + deltaVector[1]);
	}
	@SuppressLint({"NewApi", "ClickableViewAccessibility"})
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		transformDetector.onTouchEvent(view, event);
		if (!moveEnabled)
			return true;

		view.bringToFront();
		selectItem(view);
		return drag(view, event);
	}
	/**
	 * Selects the touched layer in the portrait editor; TransformTouchListener selects in the
	 * landscape editor instead.
	 */
	protected void selectItem(View view)
	{
		// Relies on the layer being a RelativeLayout whose child 0 shows a BitmapDrawable and
		// whose child 1 is an ImageView; any other layout fails the casts.
		RelativeLayout layer = (RelativeLayout) view;
		Act_Port.selectedImage = (ImageView) layer.getChildAt(1);
		Act_Port.sourceBitmap = ((BitmapDrawable) ((ImageView) layer.getChildAt(0)).getDrawable()).getBitmap();
		Act_Port.removeButton.setVisibility(View.VISIBLE);

		// Tutorial step 2 (border asked for a selected layer) advances to step 3 on the first touch
		// of a layer: the slider opens with its hint, and only the border button stays enabled.
		// Step 3 ends in the slider's onStopTrackingTouch.
		if (Act_Port.prefs.getInt("tut", 9) == 2)
		{
			Act_Port.adjustText.setVisibility(View.GONE);
			Act_Port.imgClickText.setVisibility(View.GONE);
			Act_Port.sbClickText.setVisibility(View.VISIBLE);
			Act_Port.sliderPanel.setVisibility(View.VISIBLE);
			Act_Port.sliderPanelHidden = false;
			Act_Port.backgroundPanel.setVisibility(View.GONE);
			Act_Port.backgroundPanelHidden = true;

			Act_Port.backgroundButton.setEnabled(false);
			Act_Port.layersButton.setEnabled(false);
			Act_Port.borderButton.setEnabled(true);
			Act_Port.resetButton.setEnabled(false);
			Act_Port.removeButton.setEnabled(false);
			Act_Port.saveButton.setEnabled(false);

			// commit writes synchronously, so step 3 is stored before the next touch reads it.
			SharedPreferences.Editor editor = Act_Port.prefs.edit();
			editor.putInt("tut", 3);
			editor.commit();
		}
	}
	private boolean drag(View view, MotionEvent event)
	{
		int action = event.getAction();
		switch (action & event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				// Because the view follows the finger, the finger stays near this local point.
				// Each move's delta from it is therefore the distance since the last move, and the
				// start point needs no update.
				startX = event.getX();
				startY = event.getY();
				activePointerId = event.getPointerId(0);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				int liftedIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				int pointerId = event.getPointerId(liftedIndex);
				if (pointerId == activePointerId)
				{
					// The tracked pointer went up; continue with the other one
					int remainingIndex = liftedIndex == 0 ? 1 : 0;
					startX = event.getX(remainingIndex);
					startY = event.getY(remainingIndex);
					activePointerId = event.getPointerId(remainingIndex);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int activeIndex = event.findPointerIndex(activePointerId);
				if (activeIndex != -1)
				{
					float currentX = event.getX(activeIndex);
					float currentY = event.getY(activeIndex);
					// During a pinch the listener already moves the view by the focus shift, so
					// dragging as well would double the motion.
					if (!transformDetector.inProgress)
					{
						translateView(view, currentX - startX, currentY - startY);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				activePointerId = MotionEvent.INVALID_POINTER_ID;
				break;
		}
		return true;
	}
	final class TransformState
	{
		public float translateX;
		public float translateY;
		public float scaleFactor;
		public float rotationDelta;
		public float pivotX;
		public float pivotY;
		public float minScale;
		public float maxScale;
	}
	final class ScaleRotateListener extends TransformGestureDetector.SimpleTransformListener
	{
		private float startFocusX;
		private float startFocusY;
		private Vector2D startSpan = new Vector2D();

		@Override
		public boolean onTransform(View view, TransformGestureDetector detector)
		{
			TransformState state = new TransformState();
			state.scaleFactor = scaleEnabled ? detector.getScaleFactor() : 1f;
			// The angle is measured from the span saved at gesture start and is added to the
			// view's current rotation.
			state.rotationDelta = rotationEnabled ? Vector2D.angleBetween(startSpan, detector.spanVector) : 0f;
			state.translateX = moveEnabled ? detector.focusX - startFocusX : 0f;
			state.translateY = moveEnabled ? detector.focusY - startFocusY : 0f;
			state.pivotX = startFocusX;
			state.pivotY = startFocusY;
			state.minScale = minScale;
			state.maxScale = maxScale;
			// Changing the pivot alone would shift where the matrix draws the view. The origin is
			// mapped before and after the change, and the difference is taken back out of the
			// translation so the view stays put.
			if (view.getPivotX() != state.pivotX || view.getPivotY() != state.pivotY)
			{
				// Moving the pivot shifts the view; compensate so it stays in place
				float [] prevPoint = new float [] {0.0f, 0.0f};
				view.getMatrix().mapPoints(prevPoint);
				view.setPivotX(state.pivotX);
				view.setPivotY(state.pivotY);
				float [] currPoint = new float [] {0.0f, 0.0f};
				view.getMatrix().mapPoints(currPoint);
				float dx = currPoint [0] - prevPoint [0];
				float dy = currPoint [1] - prevPoint [1];
				view.setTranslationX(view.getTranslationX() - dx);
				view.setTranslationY(view.getTranslationY() - dy);
			}
			translateView(view, state.translateX, state.translateY);
			float newScale = view.getScaleX() * state.scaleFactor;
			// For example, scale 8 times a factor of 1.5 gives 12, which is clamped to maxScale
			// 10.
			newScale = Math.max(state.minScale, Math.min(state.maxScale, newScale));
			view.setScaleX(newScale);
			view.setScaleY(newScale);
			float newRotation = view.getRotation() + state.rotationDelta;
			// Keeps the angle within -180..180: 170 plus 20 gives 190, which is stored as -170.
			if (newRotation > 180.0f)
				newRotation -= 360.0f;
			else if (newRotation < -180.0f)
				newRotation += 360.0f;
			view.setRotation(newRotation);
			return false;
		}
		@Override
		public boolean onTransformBegin(TransformGestureDetector detector)
		{
			startFocusX = detector.focusX;
			startFocusY = detector.focusY;
			startSpan.set(detector.spanVector);
			return true;
		}
	}
}
