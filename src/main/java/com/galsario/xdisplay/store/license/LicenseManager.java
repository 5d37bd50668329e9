/*
 * Keeps an in-memory license status per product in a lazily created, process-wide singleton. As an
 * Observable, it notifies observers with the product every time a status is set. Queries compare
 * against an expected status, and a product that was never set matches no status.
 */
package com.galsario.xdisplay.store.license;

import java.util.HashMap;
import java.util.Observable;

public class LicenseManager extends Observable
{
	public static class SubscriptionLicense extends LicenseManager
	{
		public enum SubscriptionType
		{
			ALL, SUBS_MONTH, SUBS_YEAR,
		}
	}

	public enum LicenseStatus
	{
		INVALID, PENDING, VALID
	}

	public enum LicenseProduct
	{
		XDISPLAY,;
	}

	protected HashMap<LicenseProduct, LicenseStatus> licenses = new HashMap<LicenseProduct, LicenseStatus>();

	private static LicenseManager instance;

	/**
	 * Get the underlying LicenseManager instance
	 *
	 * @return the LicenseManager
	 */
	public static synchronized LicenseManager getInstance()
	{
		if( instance==null )
		{
			instance = new LicenseManager();
		}
		return instance;
	}

	public void setLicenseStatus( LicenseProduct product, LicenseStatus status )
	{
		licenses.put( product, status );

		// Observable only delivers notifyObservers after setChanged. It notifies even when the new
		// status equals the old one.
		setChanged();
		notifyObservers( product );
	}

	public boolean hasLicenseStatus( LicenseProduct product, LicenseStatus expectedStatus )
	{
		if( expectedStatus!=null )
		{
			// A product with no entry makes get return null, so the result is false.
			return expectedStatus.equals( licenses.get( product ) );
		}
		return false;
	}
}
