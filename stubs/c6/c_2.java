// Stand-in for a Play services internal: a value provider.
package c6;

public interface c_2 {
    Object zza_3();
}
