// Stand-in for Cloud Storage for Firebase's StorageReference: a path under the content folder.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {
  private final FirebaseStorage storage;
  private final String path;

  StorageReference(FirebaseStorage storage, String path) {
    this.storage = storage;
    this.path = path;
  }

  public String getPath() {
    return "/" + path;
  }

  public StorageReference child(String pathString) {
    String joined = (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", "");
    return new StorageReference(storage, joined);
  }

  public Task<Uri> getDownloadUrl() {
    try {
      existing();
      return Tasks.forResult(Uri.parse(storage.server().url(path)));
    } catch (IOException e) {
      return Tasks.forException(e);
    }
  }

  public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
    try {
      File file = existing();
      if (file.length() > maxDownloadSizeBytes) {
        throw new IOException("Object at " + getPath() + " is larger than " + maxDownloadSizeBytes + " bytes");
      }
      return Tasks.forResult(Files.readAllBytes(file.toPath()));
    } catch (IOException e) {
      return Tasks.forException(e);
    }
  }

  private File existing() throws FileNotFoundException {
    File file = storage.file(path);
    // Real Storage fails with a StorageException instead of these IOExceptions.
    if (!file.isFile()) throw new FileNotFoundException("Object does not exist at location " + getPath());
    return file;
  }
}
