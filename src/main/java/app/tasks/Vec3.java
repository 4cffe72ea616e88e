/*
 * Mutable three-float vector; the no-argument constructor leaves every component at zero.
 */
package app.tasks;

public final class Vec3 {

    public float x;
    public float y;
    public float z;

    public Vec3() {
    }

}
