/*
 * Finds the device's IPv4 addresses, hardware addresses, Wi-Fi details and connectivity state, and
 * converts addresses between ints, strings, longs and byte arrays. Wi-Fi lookups read
 * WifiManager's connection info, while the interface scans walk NetworkInterface and keep only
 * non-loopback IPv4 addresses. getLocalAddressInfo and getAllAddressInfos pair each address with a
 * MAC in AddressInfo, and the Wi-Fi path builds those values through intToInetAddress and
 * hexStringToBytes. Every method except getTetheringAddress is static, and the logger is the only
 * shared state.
 */
package com.galsario.xdisplay.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetworkUtils {

    private final static Logger logger = LoggerFactory.getLogger("ST-XDisplay");

    /**
     * Pairs an address with a MAC; mac can be null when the interface reports no hardware address
     * or the MAC string is empty.
     */
    public static class AddressInfo{
        public InetAddress address = null;
        public byte[] mac = null;

        public AddressInfo(InetAddress address, byte[] mac){
            this.address = address;
            this.mac = mac;
        }
    }

    public static int getWifiIpAddress(Context context) {
        WifiManager wMgr = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        int ip = 0;
        // A null WifiManager or connection info throws a NullPointerException that is caught,
        // leaving ip at 0.
        try {
            WifiInfo wInfo = wMgr.getConnectionInfo();
            // The int holds the address with the first octet in its lowest byte, the layout that
            // intToInetAddress and ipToLong also use.
            ip = wInfo.getIpAddress();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return ip;
    }

    public static String getWifiSsid(Context context) {
        WifiManager wMgr = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // Returns an empty string when the lookup throws a NullPointerException.
        String ssid = "";
        try {
            WifiInfo wInfo = wMgr.getConnectionInfo();
            ssid = wInfo.getSSID();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return ssid;
    }

    public InetAddress getTetheringAddress() {
        Pattern TetherIpPattern = Pattern
                .compile("((25[0-5]|2[0-4][0-9]|[0-1][0-9]{2}|[1-9][0-9]|[1-9])\\."
                        + "(25[0-5]|2[0-4][0-9]|[0-1][0-9]{2}|[1-9][0-9]|[1-9]|0)\\."
                        + "(42)\\."
                        + "(25[0-5]|2[0-4][0-9]|[0-1][0-9]{2}|[1-9][0-9]|[0-9]))");
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface netInf = en.nextElement();
                // Only interfaces that are up and not loopback are searched; the first matching
                // IPv4 address in enumeration order is returned, and null means none matched or
                // the scan failed.
                if (netInf.isUp() && !netInf.isLoopback()) {
                    for (Enumeration<InetAddress> enumIpAddr = netInf
                                                                     .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddr = enumIpAddr.nextElement();
                        if (inetAddr instanceof Inet4Address) {
                            logger.trace("inetAddr:{}", inetAddr.toString());
                            Matcher m = TetherIpPattern.matcher(inetAddr
                                    .getHostAddress());
                            if (m.matches()) {
                                logger.info("GOT TETHERING");
                                return inetAddr;
                            }
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static InetAddress getLocalAddress(Context context){
        WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo =  wifiManager.getConnectionInfo();
        InetAddress address = null;

        // A non-zero Wi-Fi address wins; otherwise every interface is scanned, with no up check,
        // for the first non-loopback IPv4 address.
        if(wifiInfo != null && wifiInfo.getIpAddress() != 0) {
            address =  intToInetAddress(wifiInfo.getIpAddress());
        }
        else {
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                        address = enumIpAddr.nextElement();
                        if (!address.isLoopbackAddress() && (address instanceof Inet4Address)) {
                            return address;
                        }
                    }
                }
            } catch (SocketException ex) {
                logger.error("Failed to get IP address", ex);
            }
            // Reaching here means no address qualified, yet address may still hold the last one
            // enumerated, so it is cleared.
            address = null;
        }
        return address;
    }

    public static AddressInfo getLocalAddressInfo(Context context){
        WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo =  wifiManager.getConnectionInfo();
        AddressInfo addrInfo = null;

        if(wifiInfo != null && wifiInfo.getIpAddress() != 0) {
            InetAddress address  =  intToInetAddress(wifiInfo.getIpAddress());
            //reformat wifi mac from ':' separated form to plain hex form
            byte [] macBytes = hexStringToBytes(wifiInfo.getMacAddress().toUpperCase(Locale.US).replaceAll("[:]", ""));
            addrInfo = new AddressInfo(address, macBytes);
        }
        else {
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                    NetworkInterface netintf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = netintf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                        InetAddress ipInet = enumIpAddr.nextElement();
                        if (!ipInet.isLoopbackAddress() && (ipInet instanceof Inet4Address)) {
                            // The fallback stops at the first match and pairs it with the MAC of
                            // that same interface.
                            addrInfo = new AddressInfo(ipInet, netintf.getHardwareAddress());
                            return addrInfo;
                        }
                    }
                }
            } catch (SocketException ex) {
                logger.error("Failed to get IP address", ex);
            }
            // Only reached without a match, so the result is null.
            addrInfo  = null;
        }
        return addrInfo;
    }

    public static List<AddressInfo> getAllAddressInfos(){
        List<AddressInfo> addrInfoList = new ArrayList<>();

        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface netintf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = netintf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress ipInet = enumIpAddr.nextElement();
                    // Unlike the single lookups, every qualifying address is kept in enumeration
                    // order, including those on interfaces that are down.
                    if (!ipInet.isLoopbackAddress() && (ipInet instanceof Inet4Address)) {
                        addrInfoList.add(new AddressInfo(ipInet, netintf.getHardwareAddress()));
                    }
                }
            }
        } catch (SocketException ex) {
            // A failure partway through the scan still returns the addresses already collected.
            logger.error("Failed to get IP address", ex);
        }

        return addrInfoList;
    }

    public static boolean isNetworkConnected(Context context){
        boolean isConneted = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which counts as disconnected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()){
            isConneted = true;
        }

        return isConneted;
    }


    public static InetAddress intToInetAddress(int hostAddress) {
        // The lowest byte becomes the first octet: 0x0A01A8C0 gives 192.168.1.10.
        byte[] addressBytes = { (byte)(0xff & hostAddress),
                (byte)(0xff & (hostAddress >> 8)),
                (byte)(0xff & (hostAddress >> 16)),
                (byte)(0xff & (hostAddress >> 24)) };

        try {
            return InetAddress.getByAddress(addressBytes);
        } catch (UnknownHostException e) {
            // getByAddress fails only for an array of illegal length, and this array always has
            // four bytes, so this branch is never taken.
            throw new AssertionError();
        }
    }

    /**
     * Convert MAC address from string to byte array
     * Format is like 112233445566
     * @param hexString
     * @return the converted byte array
     */
    public static byte[] hexStringToBytes(String hexString){
        byte[] bytes = null;
        if (TextUtils.isEmpty(hexString)){
            return bytes;
        }

        // Uppercasing lets lowercase digits match the uppercase digit string in hexCharToByte.
        hexString = hexString.toUpperCase(Locale.US);
        int hexLen = hexString.length();
        // An odd length drops the last character; A1B2 gives the bytes 0xA1 and 0xB2.
        int bytesLen = hexLen / 2;
        char[] hexChars = hexString.toCharArray();
        bytes = new byte[bytesLen];

        for(int i=0; i<bytesLen; i++){
            bytes[i] = (byte)(hexCharToByte(hexChars[i*2]) << 4 | hexCharToByte(hexChars[i*2+1]));
        }

        return bytes;
    }

    protected static byte hexCharToByte(char c){
        // A character's index in the digit string is its value, so B gives 11.
        return (byte)"0123456789ABCDEF".indexOf(c);
    }
    public static long ipToLong(String hostAddress) {
        long intAddress = 0L;

        try {
            String[] parts = hostAddress.split("\\.");
            for (int i = parts.length-1; i >= 0; --i) {
                long segment = Integer.parseInt(parts[i]);

                intAddress <<= 8L;
                intAddress += segment;
            }

        } catch (Exception e) {
            // A part that fails to parse ends the loop, and the value built up to that point is
            // returned.
            e.printStackTrace();
        }

        return intAddress;
    }

    public static String intToIpString(int addr) {
        return ((addr >> 24) & 0xFF) + "."
                + ((addr >> 16) & 0xFF) + "."
                + ((addr >> 8) & 0xFF) + "."
                + (addr & 0xFF);
    }
}
