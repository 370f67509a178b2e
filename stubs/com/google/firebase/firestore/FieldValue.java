// Stand-in for Cloud Firestore's FieldValue: resolved when the document is written.
package com.google.firebase.firestore;

public abstract class FieldValue {
  abstract Object apply(Object current);

  /** The write time, in milliseconds since the epoch. */
  public static FieldValue serverTimestamp() {
    return new FieldValue() {
      @Override
      Object apply(Object current) {
        return System.currentTimeMillis();
      }
    };
  }

  public static FieldValue increment(long l) {
    return new FieldValue() {
      @Override
      Object apply(Object current) {
        return (current instanceof Number ? ((Number) current).longValue() : 0L) + l;
      }
    };
  }
}
