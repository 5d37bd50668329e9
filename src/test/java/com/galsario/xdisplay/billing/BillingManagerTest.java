/*
 * Drives BillingManager against the in-memory billing service that StoreBillingService installs,
 * or against no service, and checks what reaches the licence manager and the caller. Each test
 * starts from a fresh LicenseManager singleton. It records product notifications in notified and
 * copies the caller's message into callbacks when its handler receives it.
 */
package com.galsario.xdisplay.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galsario.xdisplay.host.StoreBillingService;
import com.galsario.xdisplay.store.license.LicenseManager;
import com.galsario.xdisplay.store.license.LicenseManager.LicenseProduct;
import com.galsario.xdisplay.store.license.LicenseManager.LicenseStatus;
import com.galsario.xdisplay.store.license.LicenseManager.SubscriptionLicense.SubscriptionType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * BillingManager over BillingConnector and the store's billing service.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {
    private Application app;
    private LicenseManager licenses;
    private final List<Object> notified = new ArrayList<Object>();
    /**
     * Message.obtain copies each message, because the looper recycles a message once its handler
     * returns.
     */
    private final List<Message> callbacks = new ArrayList<Message>();
    private Message callbackMessage;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The licence manager is a process singleton; each test starts with a fresh one.
        ReflectionHelpers.setStaticField(LicenseManager.class, "instance", null);
        licenses = LicenseManager.getInstance();
        licenses.addObserver((observable, product) -> notified.add(product));
        // What 42 marks the caller's message, so a test can tell it is the one that came back.
        callbackMessage = new Handler(Looper.getMainLooper(), msg -> callbacks.add(Message.obtain(msg))).obtainMessage(42);
    }

    private BillingManager startBilling() {
        BillingManager billing = new BillingManager(app, LicenseManager.getInstance(), callbackMessage);
        // Whatever BillingManager posted to the main looper while setting up runs here, before the
        // caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
        return billing;
    }

    @Test
    public void unpaidStoreLeavesTheLicenceUnsetEvenAfterAPurchaseRequest() {
        StoreBillingService.install(app);
        BillingManager billing = startBilling();

        assertTrue(billing.isSetupDone());
        assertFalse(licenses.hasLicenseStatus(LicenseProduct.XDISPLAY, LicenseStatus.VALID));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        billing.launchPurchase(activity, 7, LicenseProduct.XDISPLAY, SubscriptionType.ALL);
        shadowOf(Looper.getMainLooper()).idle();

        // The store's purchase screen was started for the request, and never completed.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(licenses.hasLicenseStatus(LicenseProduct.XDISPLAY, LicenseStatus.VALID));
        assertTrue(notified.isEmpty());
        assertTrue(callbacks.isEmpty());
    }

    @Test
    public void itemBoughtWithTheAppsPayloadMakesTheLicenceValid() {
        // The item is already marked bought with the payload the app accepts, so setup alone finds
        // it, with no purchase flow.
        StoreBillingService.install(app).markBought("xdisplay", "GalsarioXDisplay");
        startBilling();

        assertTrue(licenses.hasLicenseStatus(LicenseProduct.XDISPLAY, LicenseStatus.VALID));
        // A single notification, for XDISPLAY, means the licence changed once.
        assertEquals(1, notified.size());
        assertEquals(LicenseProduct.XDISPLAY, notified.get(0));
    }

    @Test
    public void itemBoughtWithAnotherPayloadIsNotTrusted() {
        // It is the same item, but with a different payload, so the purchase counts for nothing
        // and no observer hears of it.
        StoreBillingService.install(app).markBought("xdisplay", "somebody else");
        startBilling();

        assertFalse(licenses.hasLicenseStatus(LicenseProduct.XDISPLAY, LicenseStatus.VALID));
        assertTrue(notified.isEmpty());
    }

    @Test
    public void withoutABillingServiceSetupFailsAndSendsTheCallback() {
        // No billing service is installed here, so setup has nothing to bind to.
        BillingManager billing = startBilling();

        assertFalse(billing.isSetupDone());
        // The failed setup hands back the caller's message exactly once.
        assertEquals(1, callbacks.size());
        assertEquals(42, callbacks.get(0).what);
    }
}
