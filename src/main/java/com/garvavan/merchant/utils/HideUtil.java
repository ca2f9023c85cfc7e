/*
 * Hides the soft keyboard when the user touches outside the focused text field, and offers direct
 * helpers that hide it for an activity, a view or a dialog. The private constructor, reached
 * through init, walks a view tree once. It gives the root and each touch-consuming descendant a
 * listener that routes the event into dispatchTouchEvent, which checks the focused view with
 * isShouldHideInput and then calls hideSoftInput. No instance is kept; the listeners hold the
 * activity. Each failure is caught and logged through Logger.e instead of reaching the caller.
 */
package com.garvavan.merchant.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvavan.loglib.Logger;

public class HideUtil {
    /**
     * With no root given, the constructor falls back to the activity's android.R.id.content view.
     */
    public static void init(Activity activity) {
        new HideUtil(activity, null);
    }

    /**
     * tagView becomes the root of the walk instead of the activity's content view, so only it and
     * its descendants get listeners.
     */
    public static void init(Activity activity, ViewGroup tagView) {
        new HideUtil(activity, tagView);
    }

    /**
     * Hides the keyboard for whichever view currently holds focus in the activity; with no focused
     * view nothing happens. A null activity is thrown inside the try, so it only ends up in the
     * log.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            if (null == activity) {
                throw new RuntimeException("Hide util param error!");
            }

            View view = activity.getCurrentFocus();
            if (null != view) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != imm) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            Logger.e("Hide util action error is [" + e.getMessage() + "]");
        }
    }

    /**
     * Uses the given view's own window token, so the view need not hold focus but must sit in the
     * window whose keyboard should close.
     */
    public static void hideSoftKeyboard(View childView) {
        try {
            if (null == childView) {
                throw new RuntimeException("Hide util param error!");
            }

            InputMethodManager imm = (InputMethodManager) childView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != imm) {
                imm.hideSoftInputFromWindow(childView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            Logger.e("Hide util action error is [" + e.getMessage() + "]");
        }
    }

    /**
     * Reads focus from the dialog rather than an activity, because a dialog has its own window and
     * its focused field is not the activity's current focus.
     */
    public static void hideDialogSoftKeyboard(Dialog dialog) {
        try {
            if (null == dialog) {
                throw new RuntimeException("Hide util param error!");
            }

            View view = dialog.getCurrentFocus();
            if (null != view) {
                InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != imm) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            Logger.e("Hide util action error is [" + e.getMessage() + "]");
        }
    }

    /**
     * The whole setup runs once here, so children added to the tree afterwards get no listener
     * unless init is called again. A null activity, or a content view that is not a ViewGroup,
     * fails inside the try and is only logged.
     */
    private HideUtil(final Activity activity, ViewGroup currentView) {
        try {
            if (null == currentView) {
                currentView = (ViewGroup) activity.findViewById(android.R.id.content);
            }

            getScrollView(currentView, activity);

            // Each listener returns false, so the touch still reaches the view's normal handling
            // after the keyboard check. setOnTouchListener replaces any touch listener the view
            // had before.
            currentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dispatchTouchEvent(activity, event);
                    return false;
                }
            });
        } catch (Exception e) {
            Logger.e("Hide util action error is [" + e.getMessage() + "]");
        }
    }

    /**
     * Descendants need their own listeners because a parent's touch listener only sees touches
     * that no child consumes. Scrolling containers and clickable text such as buttons would
     * otherwise swallow the tap.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void getScrollView(ViewGroup layout, final Activity activity) {
        if (null == layout) {
            return;
        }

        try {
            int count = layout.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = layout.getChildAt(i);
                // ScrollView, AbsListView and RecyclerView get a listener and are not descended
                // into, so views inside them are not visited; any other ViewGroup is walked
                // recursively.
                if (view instanceof ScrollView) {
                    ((ScrollView) view).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            dispatchTouchEvent(activity, event);
                            return false;
                        }
                    });
                } else if (view instanceof AbsListView) {
                    ((AbsListView) view).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            dispatchTouchEvent(activity, event);
                            return false;
                        }
                    });
                } else if (view instanceof RecyclerView) {
                    ((RecyclerView) view).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            dispatchTouchEvent(activity, event);
                            return false;
                        }
                    });
                } else if (view instanceof ViewGroup) {
                    getScrollView((ViewGroup) view, activity);
                }

                // Checked for every child after the type chain: a clickable TextView that is not
                // an EditText, which includes buttons, gets the same listener so tapping it can
                // close the keyboard.
                if (view.isClickable() && view instanceof TextView && !(view instanceof EditText)) {
                    view.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            dispatchTouchEvent(activity, event);
                            return false;
                        }
                    });
                }
            }
        } catch (Exception e) {
            Logger.e("Hide util action error is [" + e.getMessage() + "]");
        }
    }

    /**
     * Acts only when the first finger goes down, so one gesture triggers at most one check. The
     * listeners ignore this boolean and return false themselves.
     */
    private boolean dispatchTouchEvent(Activity activity, MotionEvent ev) {
        try {
            // ignore move action
            if (MotionEvent.ACTION_DOWN == ev.getAction()) {
                View view = activity.getCurrentFocus();
                if (null != view && isShouldHideInput(view, ev)) {
                    IBinder token = view.getWindowToken();
                    hideSoftInput(activity, token);
                }
            }
        } catch (Exception e) {
            Logger.e("Hide util action error is [" + e.getMessage() + "]");
        }

        return false;
    }

    /**
     * True means hide. A focused view that is not an EditText always hides, and so does any error.
     * For an EditText, only a touch outside its on-screen bounds hides. Both the bounds and the
     * touch point are taken in screen coordinates.
     */
    private boolean isShouldHideInput(View view, MotionEvent event) {
        try {
            if (view instanceof EditText) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                Rect rect = new Rect(location[0], location[1],
                        location[0] + view.getWidth(), location[1] + view.getHeight());
                return !rect.contains((int) event.getRawX(), (int) event.getRawY());
            }
        } catch (Exception e) {
            Logger.e("Hide util action error is [" + e.getMessage() + "]");
            return true;
        }

        return true;
    }

    /**
     * A null token means the focused view is not attached to a window, so there is no keyboard to
     * hide from it.
     */
    private void hideSoftInput(Activity activity, IBinder token) {
        if (null != token) {
            try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != imm) {
                    imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } catch (Exception e) {
                Logger.e("Hide util action error is [" + e.getMessage() + "]");
            }
        }
    }
}
