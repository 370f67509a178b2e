// Stand-in for Cloud Firestore: documents are kept in <files>/firestore.json, keyed by their path.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StubContext;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import org.json.JSONObject;

public class FirebaseFirestore {
  private static FirebaseFirestore instance;
  private final File file;

  private FirebaseFirestore(File file) {
    this.file = file;
  }

  public static synchronized FirebaseFirestore getInstance() {
    if (instance == null) {
      instance = new FirebaseFirestore(new File(StubContext.get().getFilesDir(), "firestore.json"));
    }
    return instance;
  }

  public CollectionReference collection(String collectionPath) {
    return new CollectionReference(this, collectionPath);
  }

  /** Writes the fields of one document; with merge the fields already stored stay. */
  synchronized Task<Void> write(String path, Object data, boolean merge) {
    try {
      JSONObject all = file.exists()
          ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
          : new JSONObject();
      JSONObject old = all.optJSONObject(path);
      JSONObject doc = merge && old != null ? old : new JSONObject();
      // Only a Map works here; a custom object, which Firestore maps by its fields, fails the
      // task.
      for (Map.Entry<?, ?> field : ((Map<?, ?>) data).entrySet()) {
        String key = String.valueOf(field.getKey());
        Object value = field.getValue();
        if (value instanceof FieldValue) {
          value = ((FieldValue) value).apply(doc.opt(key));
        }
        doc.put(key, JSONObject.wrap(value));
      }
      all.put(path, doc);
      Files.write(file.toPath(), all.toString(1).getBytes(StandardCharsets.UTF_8));
      // Already complete; a real write completes when the server acknowledges it.
      return Tasks.forResult(null);
    } catch (Exception e) {
      return Tasks.forException(e);
    }
  }
}
