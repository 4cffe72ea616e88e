/*
 * Adapts a wrapped Glide ModelLoader so it can serve another model type. Each request's model is
 * converted into a form the wrapped loader accepts, and the load is then delegated to it. In mode
 * 0 a String model becomes a Uri; in any other mode a URL model is wrapped in a GlideUrl. The
 * wrapped loader supplies the actual LoadData.
 */
package app.loader;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

import java.io.File;
import java.net.URL;

public final class CompositeUriLoader implements ModelLoader {
   // 0: String models converted to a Uri, otherwise URL models.
   public final int mode;
   public final ModelLoader uriModelLoader;

   public CompositeUriLoader(ModelLoader uriModelLoader, int mode) {
      this.mode = mode;
      this.uriModelLoader = uriModelLoader;
   }

   /**
    * This only checks the type through the cast. A model of the wrong class throws
    * ClassCastException. Any other model, including null, is accepted.
    */
   @Override
   public final boolean handles(Object model) {
      switch (this.mode) {
      case 0: {
         String path = (String) model;
         return true;
      }
      default: {
         URL url = (URL) model;
         return true;
      }
      }
   }

   @Override
   public final LoadData buildLoadData(Object model, int width, int height, Options options) {
      switch (this.mode) {
      case 0: {
         String path = (String) model;
         boolean empty = TextUtils.isEmpty(path);
         LoadData loadData = null;
         Uri uri;
         // A null or empty string produces no Uri, so the method returns null.
         if (empty) {
            uri = null;
         } else if (path.charAt(0) == '/') {
            uri = Uri.fromFile(new File(path));
         } else {
            // A relative path such as "photos/a.jpg" parses with no scheme and falls back to a
            // file Uri. A string that has a scheme keeps the parsed Uri.
            uri = Uri.parse(path);
            if (uri.getScheme() == null) {
               uri = Uri.fromFile(new File(path));
            }
         }

         if (uri != null) {
            ModelLoader loader = this.uriModelLoader;
            // The wrapped loader is asked first. If it refuses the Uri, null is returned instead
            // of LoadData.
            if (loader.handles(uri)) {
               loadData = loader.buildLoadData(uri, width, height, options);
            }
         }

         return loadData;
      }
      default: {
         URL url = (URL) model;
         GlideUrl wrapper = new GlideUrl(url);
         // URL models are delegated without asking handles first.
         return this.uriModelLoader.buildLoadData(wrapper, width, height, options);
      }
      }
   }
}
