/*
 * Maps a MotionEvent action code to a short readable name, returning UNKNOWN for any action it
 * does not list.
 */
package com.galsario.gesture;

import android.view.MotionEvent;

public class MotionActionNames {

    public static String actionName(int event) {
        String result = "UNKNOWN";
        // ACTION_MASK drops the pointer-index bits, so a POINTER_DOWN or POINTER_UP for any
        // pointer index gets the same name; actions not listed, such as HOVER_ENTER, fall through
        // and keep UNKNOWN.
        switch (event & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                result = "DOWN";
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                result = "POINTER_DOWN";
                break;
            case MotionEvent.ACTION_MOVE:
                result = "MOVE";
                break;
            case MotionEvent.ACTION_POINTER_UP:
                result = "POINTER_UP";
                break;
            case MotionEvent.ACTION_UP:
                result = "UP";
                break;
            case MotionEvent.ACTION_HOVER_MOVE:
                result = "HOVER_MOVE";
                break;
            case MotionEvent.ACTION_SCROLL:
                result = "SCROLL";
                break;
            case MotionEvent.ACTION_CANCEL:
                result = "CANCEL";
                break;
        }
        return result;
    }
}
