/*
 * Collects identity, version and hardware facts about the device and app as stateless static
 * helpers. getUniqueId hashes the result of getAndroidId, and getCpuCoreCount reads the kernel's
 * possible-CPU list through the private readLines helper; the remaining methods format framework
 * values directly. Where exceptions are caught, they are logged and the method returns null or 0
 * instead of throwing.
 */
package com.galsario.xdisplay.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceInfo {
    /**
     * Same logger name as NetworkUtils uses, so both classes log under one tag.
     */
    private final static Logger logger = LoggerFactory.getLogger("ST-XDisplay");

    /**
     * Get the ANDROID_ID of the device
     * @return the android id
     */
    public static String getAndroidId(Context _ctx) {
        String android_id = Settings.Secure.getString(_ctx.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return android_id;
    }

    /**
     * Hash ANDROID_ID with MD5 into a hex string
     * 
     * @return the uuid
     */
    public static String getUniqueId(Context _ctx) {
        String uuid = null;
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            // The ANDROID_ID string is hashed as default-charset bytes; a null id throws here, and
            // the catch below turns that into a null result.
            md.update(getAndroidId(_ctx).getBytes());

            byte[] a = md.digest();
            StringBuffer sb = new StringBuffer();

            for (int i = 0; i < a.length; i++) {
                // %02x keeps leading zeros, and Formatter prints a negative byte as unsigned, so
                // -1 becomes ff; the 16 MD5 bytes give 32 lowercase hex characters.
                String appendStr = String.format("%02x", a[i]);
                sb.append(appendStr);
            }

            uuid = sb.toString();
        } catch (Exception e) {
            // uuid stays null on any failure, so callers get null rather than an exception.
            logger.error("Generate uniqueId failed", e);
        }
        return uuid;
    }

    // use many attributes from framework
    public static String getDeviceDescriptor() {
        // Four Build fields joined with hyphens in the order MANUFACTURER-MODEL-PRODUCT-DEVICE.
        return android.os.Build.MANUFACTURER
                + "-" + android.os.Build.MODEL
                + "-" + android.os.Build.PRODUCT
                + "-" + android.os.Build.DEVICE;
    }

    /**
     * Uses the last six characters of the serial, uppercased by %S; a shorter serial is used whole.
     */
    public static String getDeviceSerialLabel() {

        String strModel = android.os.Build.MODEL;
        String strSerial = Build.SERIAL ;

        // An empty serial, or one equal to UNKNOWN in any case, gives just the model, e.g.
        // Android-X1; serial ab12cdef with model X1 gives Android-X1-12CDEF.
        if (TextUtils.isEmpty(strSerial) || "UNKNOWN".equalsIgnoreCase(strSerial))
            return String.format("Android-%s", strModel);
        else
            return String.format("Android-%s-%S", strModel, strSerial.substring(Math.max(0, strSerial.length()-6)));
    }

    public static String getAppVersionName(Context context) {
        String versionName = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns null when the package lookup fails.
            logger.error("Get ClientVersion package info failed", e);
        }
        return versionName;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns every line of the file in default-charset text, without line terminators; an
     * IOException goes to the caller.
     */
    private static ArrayList<String> readLines(String filename) throws IOException {
        ArrayList<String> lines = new ArrayList<String>();

        FileInputStream input = new FileInputStream(filename);
        InputStreamReader isr = new InputStreamReader(input);
        BufferedReader reader = new BufferedReader(isr);
        String line;

        while ((line = reader.readLine()) != null) {
            lines.add(line);
        }

        reader.close();
        return lines;
    }

    public static int getCpuCoreCount() {
        int numOfCPU = 0;
        try {
            String possible = "/sys/devices/system/cpu/possible";
            ArrayList<String> lines = readLines(possible);
            // only the first line is examined
            if (!lines.isEmpty()) {
                String line = lines.get(0);
                // The file lists the possible CPU indices: 0 means a single core, and 0-7 parses
                // the upper bound 7 and adds one, giving 8 cores.
                if (line.equals("0")) {
                    numOfCPU = 1;
                } else if (line.startsWith("0-")) {
                    numOfCPU = Integer.parseInt(line.substring(2)) + 1;
                } else {
                    // Any other form gives 0; 0-3,5 passes the prefix check but fails in parseInt,
                    // and the catch below also leaves 0.
                    logger.error("getProcessorNum: format error");
                    numOfCPU = 0;
                }
            }
            logger.info("Board CPU Core:" + numOfCPU);
        } catch (Exception e) {
            logger.error("Failed to get processor core number", e);
        }
        return numOfCPU;
    }
}
