// Stand-in for the data transport runtime's destination of events; no events are sent here.
package com.google.android.datatransport.runtime;

public abstract class TransportContext {
}
