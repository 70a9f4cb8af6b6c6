/*
 * Stand-in for the "evaluator animation" IntegerEvaluator (com.evaluator.animation, unserved):
 * interpolates between two whole numbers.
 */
package com.evaluator.animation;

import android.animation.TypeEvaluator;

public class IntegerEvaluator implements TypeEvaluator<Integer> {

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        return Math.round(startValue + (endValue - startValue) * fraction);
    }
}
