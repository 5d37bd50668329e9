/*
 * Converts between dp, sp and pixels, classifies the screen by its smallest width, measures the
 * full display size, and looks up resource ids in the android system package. Each conversion has
 * a Context overload that only fetches the DisplayMetrics and delegates, and getScreenSize reuses
 * pxToDp on older platforms. All methods are static and keep no state.
 */
package com.galsario.xdisplay.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DisplayUtils {

    public static void underlineText(TextView textview) {
        // ORs the underline flag in, so paint flags already set on the view stay set.
        textview.setPaintFlags(textview.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context.getResources().getDisplayMetrics(), dp);
    }

    public static int dpToPx(DisplayMetrics displayMetrics, int dp) {
        // Adding 0.5 before the int cast rounds positive results half up: 7 dp at density 1.5 is
        // 10.5 + 0.5, giving 11 px.
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    public static int pxToDp(Context context, int px) {
        return pxToDp(context.getResources().getDisplayMetrics(), px);
    }

    public static int pxToDp(DisplayMetrics displayMetrics, int px) {
        // Math.round goes to the nearest dp, e.g. 11 px at density 1.5 is 7.33, giving 7.
        return Math.round(px / displayMetrics.density);
    }

    public static int spToPx(Context context, int sp) {
        return spToPx(context.getResources().getDisplayMetrics(), sp);
    }

    public static int spToPx(DisplayMetrics displayMetrics, int sp) {
        // scaledDensity includes the user's font scale, so sp results follow the system text size
        // setting.
        return (int) (sp * displayMetrics.scaledDensity + 0.5f);
    }

    public static int pxToSp(Context context, int px) {
        return pxToSp(context.getResources().getDisplayMetrics(), px);
    }

    public static int pxToSp(DisplayMetrics displayMetrics, int px) {
        return Math.round(px / displayMetrics.scaledDensity);
    }

    public enum ScreenSize {
        SIZE_UNKNOWN,
        SIZE_3INCH,
        SIZE_5INCH,
        SIZE_7INCH,
        SIZE_10INCH;
    }

    public static ScreenSize getScreenSize(Context context) {
        // Stays SIZE_UNKNOWN when the smallest width is below 320 dp.
        ScreenSize screenSize = ScreenSize.SIZE_UNKNOWN;
        int swDp;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            swDp = context.getResources().getConfiguration().smallestScreenWidthDp;
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Before API 13, the smaller of the two pixel dimensions, converted to dp, is used
            // instead of smallestScreenWidthDp.
            swDp = pxToDp(dm, Math.min(dm.heightPixels, dm.widthPixels));
        }

        // The checks run in ascending order, so the last threshold passed wins: 411 dp gives
        // SIZE_3INCH and 600 dp gives SIZE_7INCH.
        if (swDp >= 320)
            screenSize = ScreenSize.SIZE_3INCH;
        if (swDp >= 480)
            screenSize = ScreenSize.SIZE_5INCH;
        if (swDp >= 600)
            screenSize = ScreenSize.SIZE_7INCH;
        if (swDp >= 720)
            screenSize = ScreenSize.SIZE_10INCH;

        return screenSize;
    }

    @SuppressLint("NewApi")
    public static Point getRealDisplaySize(Display display, Context context) {
        Point displaySize = new Point();
        DisplayMetrics dm = new DisplayMetrics();
        // The getMetrics size is the result kept if neither branch below replaces it.
        display.getMetrics(dm);
        displaySize.x = dm.widthPixels;
        displaySize.y = dm.heightPixels;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                // Before API 17 the raw size comes from reflective calls to getRawWidth and
                // getRawHeight; any failure leaves the metrics size from above.
                Method mGetRawW = Display.class.getMethod("getRawWidth");
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                displaySize.x = (Integer) mGetRawW.invoke(display);
                displaySize.y = (Integer) mGetRawH.invoke(display);
            }
            catch (NoSuchMethodException ignored) {

            }
            catch (IllegalArgumentException ignored) {

            }
            catch (InvocationTargetException ignored) {

            }
            catch (IllegalAccessException ignored) {

            }
            catch (Exception ignored) {

            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            // API 17 and later overwrite both fields with the real display size.
            display.getRealSize(displaySize);
        }
        return displaySize;
    }

    public static int getSystemDimen(String name) {
        int resourceId = Resources.getSystem().getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 for an unknown name, which maps to 0 here; the float pixel value
        // from getDimension is truncated by the cast.
        return resourceId == 0 ? 0 : (int)Resources.getSystem().getDimension(resourceId);
    }

    public static int getSystemLayoutId(String name) {
        // Returns 0 when the system has no layout of that name; the two id lookups below behave
        // the same way.
        return Resources.getSystem().getIdentifier(name, "layout", "android");
    }

    public static int getSystemViewId(String name)
    {
        return Resources.getSystem().getIdentifier(name, "id", "android");
    }

    public static int getSystemDrawableId(String name)
    {
        return Resources.getSystem().getIdentifier(name, "drawable", "android");
    }
}
