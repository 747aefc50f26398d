package com.gyf.barlibrary;

/**
 * Stand-in for ImmersionBar's OnKeyboardListener (obfuscated method name kept): told when the soft
 * keyboard opens (with its height in pixels) or closes.
 */
public interface OnKeyboardListener {
    void a(boolean isPopup, int keyboardHeight);
}
