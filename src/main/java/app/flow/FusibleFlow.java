package app.flow;

import kotlin.coroutines.CoroutineContext;

public interface FusibleFlow extends Cb.h_2 {
   Cb.h_2 fuse(CoroutineContext context, int capacity, Bb.a_2 mode);
}
