package app.flow;

public interface FusibleFlow extends Cb.h_2 {
   Cb.h_2 fuse(eb.h_2 context, int capacity, Bb.a_2 mode);
}
