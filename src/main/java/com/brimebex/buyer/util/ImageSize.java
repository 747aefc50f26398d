/*
 * Holds a width and height pair, and toString formats it as width, "x", height, for example
 * 640x480.
 */
package com.brimebex.buyer.util;

public class ImageSize {
    private int width;
    private int height;

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    @Override
    public String toString() {
        // The starting capacity of 9 only sizes the buffer, and longer numbers still fit.
        StringBuilder sb = new StringBuilder(9);
        sb.append(this.width);
        sb.append("x");
        sb.append(this.height);
        return sb.toString();
    }
}
