/*
 * Marker interface with five nested shape kinds; only HalfOval carries data, four public float
 * bounds that toString prints in left, top, right, bottom order, while the others are empty.
 */
package com.quarevan.financial.widget;

public interface Shape {
    public static class HalfOval implements Shape {
        public float bottom;
        public float left;
        public float right;
        public float top;

        public String toString() {
            return "HalfOval{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + '}';
        }
    }

    public static class ImageShape implements Shape {
    }

    public static class Oval implements Shape {
    }

    public static class Rect implements Shape {
    }

    public static class Round implements Shape {
    }
}
