/*
 * Keeps two untyped fields, queue and current, whose concrete types are fixed by the constructor
 * and depend on mode. In mode 4, queue is a priority queue of DatePickListener popups that are
 * shown one at a time. In other modes, queue and current hold sets or lists of Glide requests that
 * cancel removes and clears. A shared mode 4 instance is built lazily by getInstance. Each method
 * casts queue and current without checking mode, so a method works only on an instance whose mode
 * gives matching types.
 */
package app.filelist;

import ads2.AppHelper;
import androidx.appcompat.app.AppCompatActivity;
import app.callback.IndexComparator;
import app.popup.DatePickListener;
import melbenex.photosrecovery.allrecovery.view.percolator.FilePercolator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.WeakHashMap;

public final class Dispatcher {
   public static Dispatcher instance;
   public final int mode;
   public Object current;
   public boolean paused;
   public Object queue;

   /**
    * Sets only the mode; queue and current stay null.
    */
   public Dispatcher(int mode, boolean unused) {
      this.mode = mode;
   }

   public static Dispatcher getInstance() {
      // The first caller builds the shared instance in mode 4; this step has no synchronization.
      if (instance == null) instance = new Dispatcher(4);
      return instance;
   }

   public void enqueue(DatePickListener req) {
      PriorityQueue pq = (PriorityQueue) queue;
      // The contains check keeps a popup from being queued twice. The order of the queue comes
      // from IndexComparator(9).
      if (!pq.contains(req)) {
         pq.add(req);
      }
   }

   public boolean cancel(com.bumptech.glide.request.Request request) {
      // A null request counts as cancelled.
      if (request == null) return true;
      boolean removed = ((Set) queue).remove(request);
      boolean activeRemoved = ((ArrayList) current).remove(request);
      // Both removals run before the OR, so a request held in both collections is taken out of
      // both. clear runs only when the request was tracked in at least one of them.
      boolean cancelled = activeRemoved || removed;
      if (cancelled) {
         request.clear();
      }
      return cancelled;
   }

   public void dispatchNext(AppCompatActivity ctx) {
      // paused starts true in mode 4, and dispatching goes ahead only while it is true.
      if (!paused) return;
      DatePickListener active = (DatePickListener) current;
      // Only one popup is active at a time: a current popup that is still active blocks the next
      // one.
      if (active != null && active.isActive()) return;
      PriorityQueue pq = (PriorityQueue) queue;
      if (pq.isEmpty()) return;
      try {
         current = (DatePickListener) pq.poll();
      } catch (Exception e) {
         e.printStackTrace();
      }
      if ((DatePickListener) current == null) return;
      // If the activity is gone, the polled popup stays in current without being shown.
      if (AppHelper.isActivityGone(ctx)) {
         return;
      }
      ((DatePickListener) current).show(ctx, this);
   }

   @Override
   public String toString() {
      switch (this.mode) {
         case 1:
             // Only mode 1 adds the request count and paused flag to the default text.
             return super.toString() + "{numRequests=" + ((Set) queue).size() + ", isPaused=" + paused + "}";
         default:
             return super.toString();
      }
   }

   // Mode 4 holds a priority queue of popups, mode 5 two lists, any other mode a weak set and a list.
   public Dispatcher(int mode) {
      this.mode = mode;
      switch (mode) {
         case 4:
            // Mode 4 starts with paused set to true, which dispatchNext needs before it shows
            // anything.
            this.paused = true;
            this.queue = new PriorityQueue<>(10, new IndexComparator(9));
            return;
         case 5:
            this.queue = new ArrayList<>();
            this.current = new ArrayList<>();
            return;
         default:
            this.queue = Collections.newSetFromMap(new WeakHashMap<>());
            this.current = new ArrayList<>();
            return;
      }
   }

   public Dispatcher(FilePercolator percolator, PopupHost host, boolean flag) {
      // Mode 0 reuses the fields as plain storage: current holds the percolator, queue the popup
      // host, and paused the caller's flag.
      this.mode = 0;
      this.current = percolator;
      this.queue = host;
      this.paused = flag;
   }

   /** Media store observers registered for the sync flag (kind 2). */
   public Object imageObserver;
   public Object videoObserver;

   public boolean isPaused() {
      return this.paused;
   }
}
