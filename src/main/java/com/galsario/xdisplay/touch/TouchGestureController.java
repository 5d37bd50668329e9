/*
 * Turns finger gestures recognized by a GestureRecognizer into remote pointer events and local
 * zoom and pan. The constructor wires one callback object per gesture kind into the recognizer and
 * makes the recognizer the delegate, so every touch reaching this listener goes through it. Taps,
 * long presses, double taps and tap-drags emit code sequences through InputEvents, and scrolls
 * emit mouse deltas. Pinch and three-finger moves drive the ZoomController, which must be set with
 * setViewController before those gestures arrive.
 */
package com.galsario.xdisplay.touch;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.galsario.gesture.GestureRecognizer;
import com.galsario.gesture.MultiTouchDetector;
import com.galsario.xdisplay.device.InputEvents;
import com.galsario.zoom.ZoomController;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TouchGestureController extends DelegatingTouchListener
{
	final private Logger logger = LoggerFactory.getLogger("ST-XDisplay");

	private ZoomController viewController;

	private GestureRecognizer gestureDetector;

	public TouchGestureController(Context context)
	{
		gestureDetector = new GestureRecognizer( context );
		gestureDetector.setLongPressEnabled( true );
		gestureDetector.setTapMoveEnabled( false );

		gestureDetector.setGestureListener(tapGestureListener );
		gestureDetector.setTapListener(tapGestureListener );
		gestureDetector.setDoubleTapListener(doubleTapListener );
		gestureDetector.setDoubleTapMoveListener(doubleTapListener );
		gestureDetector.setZoomListener(zoomListener );

		gestureDetector.setScrollListener(scrollListener );
		gestureDetector.setThreePointerMoveListener(panListener );

		// The inherited onTouch now forwards events to the recognizer.
		setDelegate( gestureDetector );
	}

	public void setViewController( ZoomController controller )
	{
		viewController = controller;
	}

	/**
	 * These field initializers run before the constructor body despite their textual position, so
	 * the setters above receive non-null callbacks.
	 */
	private GestureRecognizer.GestureListener   tapGestureListener = new TapCallback();
	private GestureRecognizer.DoubleTapListener doubleTapListener  = new DoubleTapCallback();
	private MultiTouchDetector.ZoomListener     zoomListener      = new PinchCallback();
	private MultiTouchDetector.ScrollListener   scrollListener    = new SwipeCallback();
	private MultiTouchDetector.PointerMoveListener panListener = new ThreeFingerPanCallback();

	private class TapCallback extends GestureRecognizer.SimpleGestureListener
	{
		/**
		 * Copy of the latest tap-down. MotionEvent.obtain copies the event so it outlives the
		 * callback, and the previous copy is recycled back to the pool first.
		 */
		private MotionEvent lastEvent;

		@Override
		public boolean onLongPress( MotionEvent e )
		{
			// Sends the same code pair that MouseButtonTouchListener uses for a secondary press
			// and release.
			InputEvents.sendTouchEvent(
			8,
			(int)e.getX(),
			(int)e.getY(),
			0 );

			InputEvents.sendTouchEvent(
			9,
			(int)e.getX(),
			(int)e.getY(),
			0 );

			return true;
		}

		@Override
		public boolean onSingleTapConfirmed( MotionEvent e )
		{
			// A press/release pair with the codes MouseButtonTouchListener uses for the primary
			// button.
			InputEvents.sendTouchEvent(
			5,
			(int)e.getX(),
			(int)e.getY(),
			0 );
			InputEvents.sendTouchEvent(
			6,
			(int)e.getX(),
			(int)e.getY(),
			0 );

			return true;
		}

		@Override
		public boolean onTapDown( MotionEvent e )
		{
			if( lastEvent!=null )
				lastEvent.recycle();
			lastEvent = MotionEvent.obtain( e );
			return true;
		}

		@Override
		public boolean onTapMoveStart( MotionEvent e )
		{
			// Presses at the stored tap-down position rather than the current one, so the drag
			// starts where the finger first touched. This requires onTapDown to have run first.
			InputEvents.sendTouchEvent(
			5,
			(int)lastEvent.getX(),
			(int)lastEvent.getY(),
			0 );
			return true;
		}

		@Override
		public boolean onTapMove( MotionEvent e, int dx, int dy )
		{
			// dx and dy are ignored, and the absolute position is sent with the move code.
			InputEvents.sendTouchEvent(
			10,
			(int)e.getX(),
			(int)e.getY(),
			0 );
			return true;
		}

		@Override
		public boolean onTapMoveEnd( MotionEvent e )
		{
			InputEvents.sendTouchEvent(
			6,
			(int)e.getX(),
			(int)e.getY(),
			0 );
			return true;
		}
	}

	private class DoubleTapCallback extends GestureRecognizer.SimpleDoubleTapListener
	{
		@Override
		public boolean onDoubleTapUp( MotionEvent e )
		{
			InputEvents.sendTouchEvent(
			5,
			(int)e.getX(),
			(int)e.getY(),
			0 );
			InputEvents.sendTouchEvent(
			6,
			(int)e.getX(),
			(int)e.getY(),
			0 );
			// Blocks the calling thread for 50 ms between the two clicks, and any interruption is
			// ignored.
			try
			{
				Thread.sleep( 50 );
			}
			catch( Exception e1 )
			{
			}
			InputEvents.sendTouchEvent(
			5,
			(int)e.getX(),
			(int)e.getY(),
			0 );
			InputEvents.sendTouchEvent(
			6,
			(int)e.getX(),
			(int)e.getY(),
			0 );
			return true;
		}
	}

	private class PinchCallback implements MultiTouchDetector.ZoomListener
	{
		@Override
		public void onZoomStart( MotionEvent detector )
		{
			// The focus is the midpoint of the first two pointers, fixed for the whole pinch. For
			// example, (100,200) and (300,400) give (200,300).
			focusPoint.x = (detector.getX( 0 ) + detector.getX( 1 ))/2;
			focusPoint.y = (detector.getY( 0 ) + detector.getY( 1 ))/2;
			// Each onZoom adds its adjustment to this ratio captured at the start of the pinch.
			startScale = viewController.getState().getRatio();
		}

		@Override
		public void onZoom( MotionEvent detector, float scale )
		{
			try
			{
				// The adjustment is log2(scale) * 1.5: a scale of 2 gives +1.5, 0.5 gives -1.5,
				// and 1 gives 0. Magnitudes not above 0.001 are skipped.
				float zoomAdjustment = (float)(Math.log( scale )/logBase * 1.5);
				if( Math.abs( zoomAdjustment )>0.001 )
				{
					viewController.zoomAt( startScale + zoomAdjustment, focusPoint.x, focusPoint.y );
				}
			}
			catch( Exception e )
			{
				// A failure is logged and the pinch keeps going.
				logger.error( "Failed to compute zooming\n", e );
			}
		}

		@Override
		public void onZoomEnd( MotionEvent detector )
		{
		}

		private final double logBase = Math.log( 2 );

		private float          startScale; // scaling at zoom start

		private PointF focusPoint = new PointF();
	}

	private class ThreeFingerPanCallback implements MultiTouchDetector.PointerMoveListener
	{
		@Override
		public void onPointerMove( MotionEvent event, float dx, float dy )
		{
			// The deltas are negated before being passed to pan.
			viewController.pan( -dx, -dy );
		}

		@Override
		public void onPointerEnd( MotionEvent event )
		{
		}

		@Override
		public void onPointerStart( MotionEvent event )
		{
		}
	}

	private class SwipeCallback implements MultiTouchDetector.ScrollListener
	{
		@Override
		public void onScrollEnd( MotionEvent e )
		{
		}

		@Override
		public void onScroll( MotionEvent e, float dx, float dy, MultiTouchDetector.Direction direction )
		{
			// Vertical scrolls send only dy and horizontal ones only dx. The int cast truncates,
			// so a delta under 1 in magnitude sends 0. Direction values not listed send nothing.
			switch( direction )
			{
			case DOWN:
			case UP:
				InputEvents.sendMouseEvent( 0, (int)dy );
				break;
			case LEFT:
			case RIGHT:
				InputEvents.sendMouseEvent( (int)dx, 0 );
				break;
			}
		}

		@Override
		public void onScrollStart( MotionEvent e )
		{
		}
	};
}
