/*
 * Stand-in for the UnionPay payment assistant (a payment service, not rebuilt): startPay pays
 * nothing. It answers "cancel" (or the answer a test set with setAnswer, used once) by posting to
 * the main looper a call of the activity's onActivityResult(REQUEST_CODE, RESULT_OK, intent) whose
 * extra "pay_result" holds the answer, as a payment app's result would arrive.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UPPayAssistEx {
    /** Request code of the delivered result (the app does not check it). */
    public static final int REQUEST_CODE = 10;
    /** startPay's return value: the payment was started. */
    public static final int PLUGIN_VALID = 0;

    private static final String DEFAULT_ANSWER = "cancel";
    private static String answer = DEFAULT_ANSWER;

    /** For tests only: the pay_result of the next payment ("success", "fail", "cancel"...). */
    public static synchronized void setAnswer(String nextAnswer) {
        answer = nextAnswer;
    }

    private static synchronized String takeAnswer() {
        String a = answer;
        answer = DEFAULT_ANSWER;
        return a;
    }

    public static int startPay(final Activity activity, String spId, String sysProvider, String tn, String mode) {
        final Intent data = new Intent();
        data.putExtra("pay_result", takeAnswer());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isDestroyed()) {
                    return;
                }
                deliver(activity, data);
            }
        });
        return PLUGIN_VALID;
    }

    private static void deliver(Activity activity, Intent data) {
        for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                return;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
