/*
 * Keeps an ordered list of registrations, each pairing a model class and a data class with a
 * factory, and builds loaders from the registrations that match a request. Factories receive the
 * registry itself, so building one loader can ask for others. activeEntries marks the
 * registrations currently being built, so these nested lookups skip them instead of recursing. All
 * public methods except prependStringBitmap synchronize on the registry, which does so in a block
 * on the same monitor. Java monitors are reentrant, so nested calls from a factory on the same
 * thread do not block.
 */
package app.loader;

import android.graphics.Bitmap;

import app.chatstore.AnalyticsManager;
import app.measurement.lifecycle.StringBitmapFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ModelLoaderRegistry {
   /**
    * Returned by build when nothing matched but some entry was skipped as in progress; it handles
    * no model.
    */
   public static final FileModelLoader EMPTY_LOADER = new FileModelLoader(2);
   public final HashSet activeEntries;
   public final ArrayList entries;
   public final AnalyticsManager options;
   public final RecycledPool pool;
   /**
    * One static pool shared by every registry instance, because the constructor always assigns it.
    */
   public static final RecycledPool DEFAULT_POOL = new RecycledPool(10);

   public ModelLoaderRegistry(AnalyticsManager options) {
      this.entries = new ArrayList();
      this.activeEntries = new HashSet();
      this.options = options;
      this.pool = DEFAULT_POOL;
   }

   // Entries that are currently being built are skipped to avoid recursive construction.
   public final synchronized DataModelLoader build(Class modelClass, Class dataClass) {
      try {
         ArrayList loaders = new ArrayList();
         Iterator iterator = this.entries.iterator();
         boolean skippedActive = false;
         while (iterator.hasNext()) {
            ModelLoaderEntry entry = (ModelLoaderEntry) iterator.next();
            if (this.activeEntries.contains(entry)) {
               skippedActive = true;
               continue;
            }
            // A registration matches when its classes are the requested ones or supertypes of
            // them. For example, a String-to-Bitmap request matches an Object-to-Bitmap entry but
            // not a String-to-InputStream one.
            if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
               this.activeEntries.add(entry);
               // The entry is marked active only while its factory runs, so a nested build from
               // that factory skips it.
               loaders.add(entry.factory.build(this));
               this.activeEntries.remove(entry);
            }
         }
         // Several matches are combined into one MultiDataModelLoader. A single match is returned
         // as is.
         if (loaders.size() > 1) {
            return new MultiDataModelLoader(1, loaders, this.options);
         }
         if (loaders.size() == 1) {
            return (DataModelLoader) loaders.get(0);
         }
         // If nothing matched, the request fails with an exception. The exception is not thrown
         // when some entry was skipped as in progress; EMPTY_LOADER is returned instead.
         if (!skippedActive) {
            throw new com.bumptech.glide.Registry.NoModelLoaderAvailableException(modelClass, dataClass);
         }
         return EMPTY_LOADER;
      } catch (Throwable e) {
         // Clearing on failure keeps registrations from staying marked as in progress. Otherwise
         // later builds would keep skipping them.
         this.activeEntries.clear();
         throw e;
      }
   }

   /**
    * Filters by model class only and never throws when nothing matches, so the returned list may
    * be empty.
    */
   public final synchronized ArrayList getAll(Class modelClass) {
      try {
         ArrayList loaders = new ArrayList();
         Iterator iterator = this.entries.iterator();
         while (iterator.hasNext()) {
            ModelLoaderEntry entry = (ModelLoaderEntry) iterator.next();
            if (this.activeEntries.contains(entry) || !entry.modelClass.isAssignableFrom(modelClass)) {
               continue;
            }
            this.activeEntries.add(entry);
            loaders.add(entry.factory.build(this));
            this.activeEntries.remove(entry);
         }
         return loaders;
      } catch (Throwable e) {
         this.activeEntries.clear();
         throw e;
      }
   }

   /**
    * Lists each distinct data class registered for the model class, in registration order. It
    * neither builds loaders nor consults activeEntries.
    */
   public final synchronized ArrayList getDataClasses(Class modelClass) {
      ArrayList dataClasses = new ArrayList();
      Iterator iterator = this.entries.iterator();

      while (iterator.hasNext()) {
         ModelLoaderEntry entry = (ModelLoaderEntry) iterator.next();
         if (!dataClasses.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass)) {
            dataClasses.add(entry.dataClass);
         }
      }

      return dataClasses;
   }

   public final void prependStringBitmap(StringBitmapFactory factory) {
      synchronized (this) {
         ModelLoaderEntry entry = new ModelLoaderEntry(String.class, Bitmap.class, factory);
         // Inserting at index 0 makes this registration the first one consulted by build and
         // getAll.
         this.entries.add(0, entry);
      }
   }

   public final synchronized void schedule(Class modelClass, Class dataClass, ModelLoaderFactory factory) {
      ModelLoaderEntry entry = new ModelLoaderEntry(modelClass, dataClass, factory);
      // Appends at the end, so earlier registrations keep precedence.
      this.entries.add(this.entries.size(), entry);
   }
}
