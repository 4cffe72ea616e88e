package app.flow;

public final class NoOpCollector implements Cb.i_2 {
   public static final NoOpCollector INSTANCE = new NoOpCollector();

   @Override
   public final Object emit(Object value, eb.c_2 continuation) {
      return Za.n_2.a;
   }
}
