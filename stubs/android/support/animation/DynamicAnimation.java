/*
 * Stand-in for the support library's DynamicAnimation (android.support.animation, from
 * support-dynamic-animation, which the registry does not serve at 28.0.0): a physics-driven
 * animation of one view property, stepped every frame, with end listeners.
 */
package android.support.animation;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class DynamicAnimation {

    public abstract static class ViewProperty {
        public abstract void setValue(View view, float value);

        public abstract float getValue(View view);
    }

    /**
     * Only the two scale properties exist here; the support library also defines translation,
     * rotation, alpha and other view properties.
     */
    public static final ViewProperty SCALE_X = new ViewProperty() {
        @Override
        public void setValue(View view, float value) {
            view.setScaleX(value);
        }

        @Override
        public float getValue(View view) {
            return view.getScaleX();
        }
    };

    public static final ViewProperty SCALE_Y = new ViewProperty() {
        @Override
        public void setValue(View view, float value) {
            view.setScaleY(value);
        }

        @Override
        public float getValue(View view) {
            return view.getScaleY();
        }
    };

    public interface OnAnimationEndListener {
        void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity);
    }

    private final List<OnAnimationEndListener> endListeners = new ArrayList<>();

    public DynamicAnimation addEndListener(OnAnimationEndListener listener) {
        if (!endListeners.contains(listener)) endListeners.add(listener);
        return this;
    }

    public abstract void start();

    protected void notifyEnd(boolean canceled, float value, float velocity) {
        for (OnAnimationEndListener l : new ArrayList<>(endListeners)) {
            l.onAnimationEnd(this, canceled, value, velocity);
        }
    }
}
