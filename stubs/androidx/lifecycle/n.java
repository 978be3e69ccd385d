/*
 * Stand-in for androidx.lifecycle (outside code; lifecycle-process comes only as an AAR, under other names):
 * a lifecycle observer, whose methods name their events with @w.
 */
package androidx.lifecycle;

public interface n {
}
