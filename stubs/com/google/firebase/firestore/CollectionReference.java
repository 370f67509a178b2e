// Stand-in for Cloud Firestore's CollectionReference.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import java.util.UUID;

public class CollectionReference {
  private final FirebaseFirestore db;
  private final String path;

  CollectionReference(FirebaseFirestore db, String path) {
    this.db = db;
    this.path = path;
  }

  public DocumentReference document(String documentPath) {
    return new DocumentReference(db, path + "/" + documentPath);
  }

  /** Stores the data under a new document with a random id. */
  public Task<DocumentReference> add(Object data) {
    DocumentReference doc = document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
    return db.write(doc.getPath(), data, false).continueWith(task -> {
      if (!task.isSuccessful()) throw task.getException();
      return doc;
    });
  }
}
