/*
 * Wraps a BillingResult in an exception, with every constructor funnelling into the
 * (BillingResult, Exception) one. That constructor uses the result's message as the exception
 * message and keeps the result for getError.
 */
package com.galsario.xdisplay.billing;

public class BillingException extends Exception
{
	BillingResult error;

	public BillingException( BillingResult error )
	{
		this( error, null );
	}

	public BillingException( int response, String message )
	{
		this( new BillingResult( response, message ) );
	}

	public BillingException( BillingResult error, Exception e )
	{
		super( error.getMessage(), e );
		this.error = error;
	}

	public BillingException( int response, String message, Exception e )
	{
		this( new BillingResult( response, message ), e );
	}

	public BillingResult getError()
	{
		return error;
	}

}
