/*
 * Stand-in for the "evaluator animation" ColorEvaluator (com.evaluator.animation, unserved): blends
 * two ARGB colours channel by channel.
 */
package com.evaluator.animation;

import android.animation.TypeEvaluator;

public class ColorEvaluator implements TypeEvaluator<Integer> {

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        int s = startValue, e = endValue;
        int a = channel(s >>> 24, e >>> 24, fraction);
        int r = channel((s >> 16) & 0xff, (e >> 16) & 0xff, fraction);
        int g = channel((s >> 8) & 0xff, (e >> 8) & 0xff, fraction);
        int b = channel(s & 0xff, e & 0xff, fraction);
        return a << 24 | r << 16 | g << 8 | b;
    }

    private static int channel(int from, int to, float fraction) {
        return Math.round(from + (to - from) * fraction);
    }
}
