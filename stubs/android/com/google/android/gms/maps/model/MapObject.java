// Part of the Google Maps stand-in: what every drawn map object shares (owner list, tag).
package com.google.android.gms.maps.model;

import java.util.Collection;

abstract class MapObject {
    private final Collection<?> owner;
    private Object tag;

    MapObject(Collection<?> owner) {
        this.owner = owner;
    }

    public void remove() {
        owner.remove(this);
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
