/*
 * Holds the intent actions, extras and bundle keys used to exchange requests and replies with a
 * market billing service, plus two enums that turn integer codes from that service into typed
 * values. Both fromIndex methods return a fallback constant for out-of-range codes instead of
 * throwing.
 */
package com.galsario.xdisplay.billing;

public class BillingConstants
{
	public static final boolean DEBUG_MODE = false;

	public static final String BIND_BILLING_SERVICE_ACTION = "com.android.vending.billing.MarketBillingService.BIND";
	/**
	 * These three actions use the app's own namespace. The three actions after them use the
	 * com.android.vending.billing namespace.
	 */
	public static final String ACTION_CONFIRM_NOTIFICATION = "com.galsario.remote.CONFIRM_NOTIFICATION";
	public static final String ACTION_GET_PURCHASE_INFORMATION = "com.galsario.remote.GET_PURCHASE_INFORMATION";
	public static final String ACTION_RESTORE_TRANSACTIONS = "com.galsario.remote.RESTORE_TRANSACTIONS";

	public static final String ACTION_IN_APP_NOTIFY = "com.android.vending.billing.IN_APP_NOTIFY";
	public static final String ACTION_RESPONSE_CODE = "com.android.vending.billing.RESPONSE_CODE";
	public static final String ACTION_PURCHASE_STATE_CHANGED = "com.android.vending.billing.PURCHASE_STATE_CHANGED";

	public static final String EXTRA_NOTIFICATION_ID = "notification_id";
	public static final String EXTRA_INAPP_SIGNED_DATA = "inapp_signed_data";
	public static final String EXTRA_INAPP_SIGNATURE = "inapp_signature";
	public static final String EXTRA_REQUEST_ID = "request_id";
	public static final String EXTRA_RESPONSE_CODE = "response_code";

	public static final String BILLING_REQUEST_KEY = "BILLING_REQUEST";
	public static final String KEY_API_VERSION = "API_VERSION";
	public static final String KEY_PACKAGE_NAME = "PACKAGE_NAME";
	public static final String KEY_ITEM_ID = "ITEM_ID";
	public static final String KEY_ITEM_TYPE = "ITEM_TYPE";
	public static final String KEY_DEVELOPER_PAYLOAD = "DEVELOPER_PAYLOAD";
	public static final String KEY_NOTIFY_IDS = "NOTIFY_IDS";
	public static final String KEY_NONCE = "NONCE";
	public static final String KEY_RESPONSE_CODE = "RESPONSE_CODE";
	public static final String KEY_PURCHASE_INTENT = "PURCHASE_INTENT";
	public static final String KEY_REQUEST_ID = "REQUEST_ID";

	public static final String ITEM_TYPE_INAPP = "inapp";
	public static final String ITEM_TYPE_SUBS = "subs";

	/**
	 * fromIndex maps an integer straight to the constant's ordinal, so reordering or inserting
	 * constants changes how received codes are read. For example, 1 gives RESULT_USER_CANCELED,
	 * while -1 or 7 gives RESULT_ERROR.
	 */
	public enum BillingResponseCode
	{
		RESULT_OK,
		RESULT_USER_CANCELED,
		RESULT_SERVICE_UNAVAILABLE,
		RESULT_BILLING_UNAVAILABLE,
		RESULT_ITEM_UNAVAILABLE,
		RESULT_DEVELOPER_ERROR,
		RESULT_ERROR,;

		public static BillingResponseCode fromIndex( int code )
		{
			BillingResponseCode[] codes = BillingResponseCode.values();
			if( code < 0 || code >= codes.length )
			{
				return RESULT_ERROR;
			}
			else
			{
				return codes[code];
			}
		}
	}

	/**
	 * Like BillingResponseCode, the meaning depends on declaration order: 0 gives PURCHASED, 2
	 * gives REFUNDED, and any out-of-range value such as 3 is treated as CANCELED.
	 */
	public enum PurchaseState
	{
		PURCHASED,
		CANCELED,
		REFUNDED,;

		public static PurchaseState fromIndex( int orderState )
		{
			PurchaseState[] orderStates = PurchaseState.values();
			if( orderState < 0 || orderState >= orderStates.length )
			{
				return CANCELED;
			}
			else
			{
				return orderStates[orderState];
			}
		}
	}

	/**
	 * This is a mutable static shared across the whole process, holding -1 until some code assigns
	 * it.
	 */
	public static long lastRequestId = -1;
}
