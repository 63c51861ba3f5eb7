/*
 * Bundles a Paint with three int drawable values for the normal, pressed and wrong states and two
 * int line values. All six are set once in the constructor and read back through getters, though
 * the paint field is also public and can be replaced directly.
 */
package com.selmenix.mobile.view;

import android.graphics.Paint;

public class LsGestureRes {
    private int normalDrawable = 0;
    private int pressDrawable = 0;
    private int wrongDrawable = 0;
    private int lineNoraml = 0;
    private int lineWrong = 0;
    public Paint paint = null;
    
    /**
     * The argument order is the normal, pressed and wrong drawables, then the two line values.
     */
    public LsGestureRes(Paint paint, int noraml, int press, int wrong, int lineNoraml, int lineWrong) {
        this.paint = paint;
        this.lineNoraml = lineNoraml;
        this.lineWrong = lineWrong;
        this.normalDrawable = noraml;
        this.pressDrawable = press;
        this.wrongDrawable = wrong;
    }

    public int getNormalDrawable() {
        return normalDrawable;
    }

    public int getPressDrawable() {
        return pressDrawable;
    }

    public int getWrongDrawable() {
        return wrongDrawable;
    }
    
    public Paint getPaint() {
        return paint;
    }

    public int getLineNoraml() {
        return lineNoraml;
    }

    public int getLineWrong() {
        return lineWrong;
    }
}
