/*
 * Abstract base: toString gives the simple class name plus the ObjectIds hex address; subclasses
 * implement resolve.
 */
package app.coroutines;

import jobs.ObjectIds;

public abstract class ReferenceBase {
    @Override
    public final String toString() {
        return getClass().getSimpleName() + "@" + ObjectIds.hexAddress(this);
    }

    public abstract Object resolve(Object obj);
}
