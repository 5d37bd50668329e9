/*
 * A touch listener that forwards each event to a replaceable delegate. It reports the event as
 * handled only when a delegate exists and returns true, so with no delegate, events stay
 * unconsumed.
 */
package com.galsario.xdisplay.touch;

import android.view.MotionEvent;
import android.view.View;

public class DelegatingTouchListener implements View.OnTouchListener
{
	private View.OnTouchListener delegate;
	
	public  DelegatingTouchListener()
	{
	}
	
	public DelegatingTouchListener( View.OnTouchListener delegate )
	{
		setDelegate(delegate);
	}
	
	public void setDelegate( View.OnTouchListener delegate )
	{
		this.delegate = delegate;
	}
	
	@Override
	public boolean onTouch( View v, MotionEvent event )
	{
		return delegate != null && delegate.onTouch( v, event );
	}
}
