// Stand-in for Cloud Storage for Firebase: objects are the files under the content folder
// (system property "stubs.storage", default stubs/storage), served over http on 127.0.0.1.
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
  private static FirebaseStorage instance;
  private final File root;
  private long maxDownloadRetryTimeMillis = 600000;
  private FileServer server;

  private FirebaseStorage(File root) {
    this.root = root;
  }

  public static synchronized FirebaseStorage getInstance() {
    if (instance == null) {
      instance = new FirebaseStorage(new File(System.getProperty("stubs.storage", "stubs/storage")));
    }
    return instance;
  }

  public StorageReference getReference() {
    return new StorageReference(this, "");
  }

  public long getMaxDownloadRetryTimeMillis() {
    return maxDownloadRetryTimeMillis;
  }

  public void setMaxDownloadRetryTimeMillis(long maxDownloadRetryTimeMillis) {
    this.maxDownloadRetryTimeMillis = maxDownloadRetryTimeMillis;
  }

  File file(String path) {
    return new File(root, path);
  }

  synchronized FileServer server() throws java.io.IOException {
    if (server == null) server = new FileServer(root);
    return server;
  }
}
