package com.galsario.xdisplay.store.license;

/**
 * Checked exception, so callers must catch or declare it; it carries nothing beyond a message.
 */
public class LicenseException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Constructs a new {@code LicenseException} that includes the current
	 * stack trace.
	 */
	public LicenseException()
	{
		super();
	}

	/**
	 * Constructs a new {@code LicenseException} with the current stack
	 * trace and the specified detail message.
	 *
	 * @param detailMessage
	 *            the detail message for this exception.
	 */
	public LicenseException( String detailMessage )
	{
		super( detailMessage );
	}
}
