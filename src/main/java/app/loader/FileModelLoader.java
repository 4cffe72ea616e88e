/*
 * Glide model loader that wraps the model itself in a ModelFetcher, keyed by that same model. The
 * mode decides which models are accepted. ModelLoaderRegistry uses mode 2 as a loader that accepts
 * nothing and builds nothing.
 */
package app.loader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

public final class FileModelLoader implements DataModelLoader {
   /**
    * Shared instance that accepts every model.
    */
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
   public final LoadData buildLoadData(Object model, int width, int height, Options options) {
      switch (this.mode) {
      case 0:
         // ObjectKey caches by the model's equals and hashCode. The ModelFetcher's second argument
         // is 1 here and 0 for File models.
         return new LoadData(new ObjectKey(model), new ModelFetcher(model, 1));
      case 1: {
         File file = (File) model;
         return new LoadData(new ObjectKey(file), new ModelFetcher(file, 0));
      }
      default:
         return null;
      }
   }
}
