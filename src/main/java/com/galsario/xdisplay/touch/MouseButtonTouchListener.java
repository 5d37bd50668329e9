/*
 * Translates mouse input into numeric touch-event codes sent through InputEvents, and passes
 * everything else to the wrapped delegate. On ICE_CREAM_SANDWICH and later, it diffs the current
 * button bitmask against the previous one to find presses and releases. When no button change
 * produced an event and the source is not a stylus, it maps down, move and up actions directly.
 * Events it sends for are consumed, and all others fall through to the delegate.
 */
package com.galsario.xdisplay.touch;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.galsario.xdisplay.device.InputEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MouseButtonTouchListener extends DelegatingTouchListener
{
	final private Logger logger = LoggerFactory.getLogger("ST-XDisplay");

	public MouseButtonTouchListener( View.OnTouchListener delegate )
	{
		super( delegate );
	}

	/**
	 * Button bitmask from the previous mouse event, kept across calls. It starts at 0, so buttons
	 * already held on the first event count as newly pressed.
	 */
	private int lastButtonState;

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public boolean onTouch( View v, MotionEvent event )
	{
		boolean ret = false;
		// check for mouse input
		if(
		Build.VERSION.SDK_INT>=Build.VERSION_CODES.GINGERBREAD &&
		InputEvents.hasFlag( event.getSource(), InputDevice.SOURCE_MOUSE ) )
		{
			// Between GINGERBREAD and ICE_CREAM_SANDWICH, getButtonState is unavailable, so only
			// the action mapping below runs.
			if( Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH ) // for all getButtonState()
			{
				int buttonState = event.getButtonState();
				// Bits set now but not before are presses, and bits set before but not now are
				// releases. For example, with last = PRIMARY (1) and now = PRIMARY|SECONDARY (3),
				// pressed = ~1 & 3 = 2 (SECONDARY) and released = ~3 & 1 = 0.
				int pressedButtons = ~lastButtonState & buttonState;
				int releasedButtons = ~buttonState & lastButtonState;

				logger.trace(
				"buttonState:{} pressedButtons:{} releasedButtons:{} mOldButtonState:{}",
				buttonState,
				pressedButtons,
				releasedButtons,
				lastButtonState);
				
				// Stored after the diff so that the next event compares against this one.
				lastButtonState = buttonState;

				int event_type = -1;

				// Each later match overwrites event_type, so one event sends at most one code.
				// Releases win over presses, and within each group secondary beats tertiary, which
				// beats primary.
				if( (pressedButtons & MotionEvent.BUTTON_PRIMARY)!=0 )
				{
					event_type = 5;
				}

				if( (pressedButtons & MotionEvent.BUTTON_TERTIARY)!=0 )
				{
					event_type = 14;
				}

				if( (pressedButtons & MotionEvent.BUTTON_SECONDARY)!=0 )
				{
					event_type = 8;
				}

				if( (releasedButtons & MotionEvent.BUTTON_PRIMARY)!=0 )
				{
					event_type = 6;
				}

				if( (releasedButtons & MotionEvent.BUTTON_TERTIARY)!=0 )
				{
					event_type = 15;
				}

				if( (releasedButtons & MotionEvent.BUTTON_SECONDARY)!=0 )
				{
					event_type = 9;
				}

				// -1 means no tracked button changed, as in a plain move, so ret stays false and
				// the action mapping below handles the event.
				if( event_type!=-1 )
				{
					logger.trace( "type:" + event_type );

					InputEvents.sendTouchEvent(
					event_type,
					(int)event.getX(),
					(int)event.getY(),
					0 );

					ret = true;
				}
			}

			logger.trace(
			"deviceId:" + event.getDeviceId() +
			" X:" + event.getX() +
			" Y:" + event.getY() +
			" action:" + event.getActionMasked() + " (" + InputEvents.motionActionName( event ) + ")" +
			" source:" + event.getSource() + " (" + InputEvents.sourceName( event.getSource() ) + ")" +
			" pointerCount:" + event.getPointerCount() +
			" pressure:" + event.getPressure() );

			// No button change handled: map the action itself, except for stylus input
			if(
			!ret &&
			!InputEvents.hasFlag( event.getSource(), InputDevice.SOURCE_STYLUS ) )
			{
				// Actions not listed here leave ret false, so the event goes to the delegate.
				switch( event.getActionMasked() )
				{
				case MotionEvent.ACTION_DOWN:
					logger.trace( "ACTION_DOWN" );
					InputEvents.sendTouchEvent(
					5,
					(int)event.getX(),
					(int)event.getY(),
					0 );
					ret = true;
				break;
				case MotionEvent.ACTION_MOVE:
				case MotionEvent.ACTION_HOVER_MOVE:
					logger.trace( "ACTION_MOVE | ACTION_HOVER_MOVE" );
					// Batched intermediate positions are sent oldest first, before the current
					// position, so no samples of the path are dropped.
					int history_size = event.getHistorySize();
					for( int i = 0; i<history_size; ++i )
					{
						InputEvents.sendTouchEvent(
						10,
						(int)event.getHistoricalX( i ),
						(int)event.getHistoricalY( i ),
						0 );
					}
					InputEvents.sendTouchEvent(
					10,
					(int)event.getX(),
					(int)event.getY(),
					0 );
					ret = true;
				break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					logger.trace( "ACTION_UP | ACTION_CANCEL" );
					InputEvents.sendTouchEvent(
					6,
					(int)event.getX(),
					(int)event.getY(),
					0 );
					ret = true;
				break;
				}
			}
		}

		// only prevent if a supported class matched
		return ret || super.onTouch( v, event );
	} // onTouch()
}
