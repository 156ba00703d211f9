/*
 * Adapts CircularProgressDrawable's float angle to Android's Property API so an ObjectAnimator can
 * drive it. The generic get and set cast their arguments and delegate to the typed helpers, which
 * call the drawable's own accessors.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.util.Property;

class AngleProperty extends Property {
    final CircularProgressDrawable owner;

    AngleProperty(CircularProgressDrawable owner, Class type, String name) {
        super(type, name);
        this.owner = owner;
    }

    public Float getAngle(CircularProgressDrawable object) {
        return object.getAngle();
    }

    public void setAngle(CircularProgressDrawable object, Float value) {
        object.setAngle(value);
    }

    @Override
    public Object get(Object object) {
        return getAngle((CircularProgressDrawable)object);
    }

    @Override
    public void set(Object object, Object value) {
        setAngle((CircularProgressDrawable)object, (Float)value);
    }
}
