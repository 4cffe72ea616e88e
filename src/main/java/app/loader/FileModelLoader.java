package app.loader;

import app.key.ModelKey;
import app.load.LoadOptions;

import java.io.File;

public final class FileModelLoader implements DataModelLoader {
   public static final FileModelLoader ANY_INSTANCE = new FileModelLoader(0);
   // 0: any model, 1: File models, otherwise handles nothing.
   public final int mode;

   public FileModelLoader(int mode) {
      this.mode = mode;
   }

   @Override
   public final boolean handles(Object model) {
      switch (this.mode) {
      case 0:
         return true;
      case 1: {
         File file = (File) model;
         return true;
      }
      default:
         return false;
      }
   }

   @Override
   public final LoadData buildLoadData(Object model, int width, int height, LoadOptions options) {
      switch (this.mode) {
      case 0:
         return new LoadData(new ModelKey(model), new ModelFetcher(model, 1));
      case 1: {
         File file = (File) model;
         return new LoadData(new ModelKey(file), new ModelFetcher(file, 0));
      }
      default:
         return null;
      }
   }
}
