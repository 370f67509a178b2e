// Stand-in for Cloud Firestore's Query: only its sort direction is used.
package com.google.firebase.firestore;

public class Query {
  public enum Direction {
    ASCENDING,
    DESCENDING
  }
}
