package com.megvii.demo.utils;

import android.hardware.Camera;

import java.util.Comparator;

class SizeComparator implements Comparator {
    int width;
    int height;
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareSizes((Camera.Size) lhs, (Camera.Size) rhs);
    }

    /**
     * Ascending by how far each area is from width * height. With both fields still 0 this orders
     * by plain area, smallest first.
     */
    public int compareSizes(Camera.Size lhs, Camera.Size rhs) {
        // Orders sizes by how close their area is to width * height
        return Math.abs(lhs.width * lhs.height - width * height)
        - Math.abs(rhs.width * rhs.height - width * height);
    }
}
