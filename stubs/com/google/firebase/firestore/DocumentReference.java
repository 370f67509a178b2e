// Stand-in for Cloud Firestore's DocumentReference.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

public class DocumentReference {
  private final FirebaseFirestore db;
  private final String path;

  DocumentReference(FirebaseFirestore db, String path) {
    this.db = db;
    this.path = path;
  }

  public String getPath() {
    return path;
  }

  public CollectionReference collection(String collectionPath) {
    return new CollectionReference(db, path + "/" + collectionPath);
  }

  public Task<Void> set(Object data, SetOptions options) {
    // Nested maps are replaced whole; a real merge combines their fields.
    return db.write(path, data, options.merge);
  }
}
