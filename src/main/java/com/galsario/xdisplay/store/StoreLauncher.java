/*
 * Opens the app's store listing by firing a VIEW intent whose URI depends on the store AppContext
 * reports, with NO_HISTORY keeping the store screen off the back stack.
 */
package com.galsario.xdisplay.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galsario.xdisplay.AppContext;

public class StoreLauncher
{
	public static void launchStorePage( Context context )
	{
		Intent marketIntent = new Intent();
		marketIntent.setAction( Intent.ACTION_VIEW );
		marketIntent.addFlags( Intent.FLAG_ACTIVITY_NO_HISTORY );
		// Any store value other than these two cases leaves the intent with no data.
		switch( AppContext.getStore( context ) )
		{
		case AMAZON:
			marketIntent.setData( Uri.parse( "http://www.amazon.com/gp/product/B018GBQF5I" ) );
		break;
		case GOOGLE:
			marketIntent.setData( Uri.parse( "market://details?id=com.galsario.xdisplay.wired.pro" ) );
		break;
		}

		// A launch failure, such as no activity handling the URI, is printed and swallowed, so
		// callers get no signal.
		try
		{
			context.startActivity( marketIntent );
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
}
