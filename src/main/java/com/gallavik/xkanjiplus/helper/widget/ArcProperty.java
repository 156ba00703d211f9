/*
 * Exposes CircularProgressDrawable's arc through Android's Property API for ObjectAnimator. get
 * and set cast the untyped arguments, so any other object or a non-Float value throws
 * ClassCastException.
 */
package com.gallavik.xkanjiplus.helper.widget;

import android.util.Property;

class ArcProperty extends Property {
    final CircularProgressDrawable owner;
    ArcProperty(CircularProgressDrawable owner, Class type, String name) {
        super(type, name);
        this.owner = owner;
    }

    public Float getArc(CircularProgressDrawable object) {
        return object.getArc();
    }

    public void setArc(CircularProgressDrawable object, Float value) {
        object.setArc(value);
    }

    @Override
    public Object get(Object object) {
        return getArc((CircularProgressDrawable)object);
    }

    @Override
    public void set(Object object, Object value) {
        setArc((CircularProgressDrawable)object, (Float)value);
    }
}
