/*
 * Turns Android input into calls to the native layer and builds readable labels for logging. Touch
 * positions go through toContentPoint, which undoes the static offset and scale set by the display
 * code, before AppJNI.sendMouse receives them along with an action code. Because the mapping state
 * is static and shared, setOffset and setScale must be called whenever the content moves or zooms,
 * before the touches that depend on them. The name helpers only read their arguments and share no
 * state.
 */
package com.galsario.xdisplay.device;

import android.graphics.PointF;
import android.os.Build;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.galsario.xdisplay.AppJNI;

public class InputEvents
{
    public static final int EVENT_CODE_18 = 0x12;

    public static final int EVENT_CODE_17 = 0x11;

    public static final int EVENT_CODE_16 = 0x10;

    public static final int EVENT_CODE_15 = 0x0F;

    public static final int EVENT_CODE_14 = 0x0E;

    public static final int EVENT_CODE_13 = 0x0D;

    public static final int EVENT_CODE_139 = 0x8B;

    public static final int EVENT_CODE_138 = 0x8A;

    public static final int EVENT_CODE_96 = 0x60;

    public static final int EVENT_CODE_80 = 0x50;

    public static final int EVENT_CODE_64 = 0x40;

    public static final int EVENT_CODE_65 = 0x41;

    public static final int EVENT_CODE_66 = 0x42;

    public static final int EVENT_CODE_32 = 0x20;

    public static final int EVENT_CODE_256 = 0x100;

    public static final int EVENT_CODE_16390 = 0x4006;

    public static final int EVENT_CODE_16389 = 0x4005;

    public static final int EVENT_CODE_16388 = 0x4004;

    public static final int EVENT_CODE_16391 = 0x4007;

    public static final int EVENT_CODE_16392 = 0x4008;

    public static final int EVENT_CODE_81 = 0x51;

    public static final int EVENT_CODE_112 = 0x70;

    public static final int EVENT_CODE_113 = 0x71;

    public static final int EVENT_CODE_114 = 0x72;

    public static final int EVENT_CODE_1073741824 = 0x40000000;

    public static final int EVENT_CODE_MIN_INT = 0x80000000;

    public static final int EVENT_CODE_16385 = 0x4001;

    public static final int EVENT_CODE_16386 = 0x4002;

    public static final int EVENT_CODE_16387 = 0x4003;

    public static final int EVENT_CODE_4096 = 0x1000;

    public static final int ACTION_PDOWN = 0x05;

    public static final int ACTION_PUP = 0x06;

    public static final int ACTION_HMOVE = 0x07;

    public static final int ACTION_SCROLL = 0x08;

    public static final int ACTION_HENTER = 0x09;

    public static final int ACTION_HEXIT = 0x0A;

    public static final int ACTION_BPRESS = 0x0B;

    public static final int ACTION_BRELEASE = 0x0C;

    // 1 until a zoom state is observed, as ZoomState starts; compatible mode sets 1 and never zooms
    private static float scale = 1.0f;
    private static int offsetX;
    private static int offsetY;

    public static final int SOURCE_CLASS_BUTTON = 0x00000001;
    public static final int SOURCE_CLASS_POINTER = 0x00000002;
    public static final int SOURCE_CLASS_TRACKBALL = 0x00000004;

    public static final String keyActionName(final KeyEvent event)
    {
        switch (event.getAction())
        {
            case KeyEvent.ACTION_DOWN:
                return "DOWN";
            case KeyEvent.ACTION_UP:
                return "";
            case KeyEvent.ACTION_MULTIPLE:
                return "MULTIPLE";
            default:
                return "";
        }
    }

    public static final String motionActionName(final MotionEvent event)
    {
        // ACTION_MASK removes the pointer-index bits; for example, 0x0105 (pointer 1 going down)
        // masks to 0x05 and matches ACTION_POINTER_DOWN.
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
                return "DOWN";
            case MotionEvent.ACTION_UP:
                return "";
            case MotionEvent.ACTION_MOVE:
                return "MOVE";
            case MotionEvent.ACTION_CANCEL:
                return "CANCEL";
            case MotionEvent.ACTION_POINTER_DOWN:
                return "POINTER_DOWN";
            case MotionEvent.ACTION_POINTER_UP:
                return "POINTER_UP";
            case MotionEvent.ACTION_HOVER_MOVE:
                return "HOVER_MOVE";
            case MotionEvent.ACTION_SCROLL:
                return "SCROLL";
            default:
                return "";
        }
    }

    /**
     * Every bit of flag must be present, not just any bit; for example, a touchscreen source
     * (0x1002) also passes the SOURCE_CLASS_POINTER (0x0002) test.
     */
    public static final boolean hasFlag(final int source, final int flag)
    {
        return (source & flag) == flag;
    }

    /**
     * Each matching name is appended with a trailing space, so one source can produce several
     * names; if nothing matches, the result is SOURCE_UNKNOWN.
     */
    public static final String sourceName(final int source)
    {
        StringBuilder builder = new StringBuilder();
        appendSourceName(builder, source, InputDevice.SOURCE_CLASS_BUTTON, "SOURCE_CLASS_BUTTON");
        appendSourceName(builder, source, InputDevice.SOURCE_CLASS_POINTER, "SOURCE_CLASS_POINTER");
        appendSourceName(builder, source, InputDevice.SOURCE_CLASS_TRACKBALL, "SOURCE_CLASS_TRACKBALL");
        appendSourceName(builder, source, InputDevice.SOURCE_CLASS_POSITION, "SOURCE_CLASS_POSITION");

        appendSourceName(builder, source, InputDevice.SOURCE_KEYBOARD, "SOURCE_KEYBOARD");
        appendSourceName(builder, source, InputDevice.SOURCE_DPAD, "SOURCE_DPAD");
        appendSourceName(builder, source, InputDevice.SOURCE_TOUCHSCREEN, "SOURCE_TOUCHSCREEN");
        appendSourceName(builder, source, InputDevice.SOURCE_MOUSE, "SOURCE_MOUSE");
        appendSourceName(builder, source, InputDevice.SOURCE_TRACKBALL, "SOURCE_TRACKBALL");
        appendSourceName(builder, source, InputDevice.SOURCE_TOUCHPAD, "SOURCE_TOUCHPAD");

        // V12 APIs
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
        {
            appendSourceName(builder, source, InputDevice.SOURCE_CLASS_JOYSTICK, "SOURCE_CLASS_JOYSTICK");
            appendSourceName(builder, source, InputDevice.SOURCE_GAMEPAD, "SOURCE_GAMEPAD");
            appendSourceName(builder, source, InputDevice.SOURCE_JOYSTICK, "SOURCE_JOYSTICK");
        }
        // V14 APIs
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            appendSourceName(builder, source, InputDevice.SOURCE_STYLUS, "SOURCE_STYLUS");
        }

        return builder.length() != 0 ? builder.toString() : "SOURCE_UNKNOWN";
    }

    private static void appendSourceName(final StringBuilder builder,
                                         final int source,
                                         final int flag,
                                         final String name)
    {
        // Because class flags are tested as well as device flags, a mouse source lists both
        // SOURCE_CLASS_POINTER and SOURCE_MOUSE.
        if (hasFlag(source, flag))
        {
            builder.append(name);
            builder.append(" ");
        }
    }

    /**
     * Scale divides every touch coordinate, so it must be non-zero; a zero value would give
     * infinite or NaN results from the float division.
     */
    public static void setScale(float scale)
    {
        InputEvents.scale = scale;
    }

    /**
     * The offset is in view pixels and is subtracted before scaling, so it marks where the
     * content's origin sits in the view.
     */
    public static void setOffset(int x, int y)
    {
        offsetX = x;
        offsetY = y;
    }

    public static void sendMouseEvent(int btnState, int mouseState)
    {
        // Button and mouse state travel in the two slots that sendTouchEvent uses for coordinates,
        // always with ACTION_BPRESS.
        AppJNI.sendMouse(btnState, mouseState, ACTION_BPRESS);
    }

    // Maps a view coordinate to content coordinates using the current offset and scale
    private static PointF toContentPoint(float viewX, float viewY)
    {
        // For example, with offset (100, 50) and scale 2, view point (300, 250) maps to content
        // point (100, 100).
        return new PointF((viewX - offsetX) / scale, (viewY - offsetY) / scale);
    }

    public static void sendTouchEvent(int action, int viewX, int viewY, int fingerId)
    {
        try
        {
            PointF point = toContentPoint(viewX, viewY);
            // The int casts truncate toward zero, so 99.9 becomes 99 and -0.5 becomes 0.
            AppJNI.sendMouse((int) point.x, (int) point.y, action);
        }
        catch (Exception e)
        {
            // Any exception is printed and swallowed, so that touch is dropped and the caller's
            // input handling continues.
            e.printStackTrace();
        }
    }
}
