// Stand-in for the Drive API client (no Drive server here): files are written under
// <files>/drive/<id>/<name> on the device.
package com.google.api.services.drive;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.model.File;
import java.io.IOException;
import java.util.UUID;

public class Drive {
  private final GoogleAccountCredential credential;

  private Drive(GoogleAccountCredential credential) {
    this.credential = credential;
  }

  public Files files() {
    return new Files();
  }

  public class Files {
    public Create create(File metadata, ByteArrayContent content) {
      return new Create(metadata, content);
    }
  }

  public class Create {
    private final File metadata;
    private final ByteArrayContent content;

    Create(File metadata, ByteArrayContent content) {
      this.metadata = metadata;
      this.content = content;
    }

    public File execute() throws IOException {
      if (credential.getSelectedAccount() == null) throw new IOException("No account selected");
      String id = UUID.randomUUID().toString().replace("-", "");
      java.io.File folder = new java.io.File(credential.getContext().getFilesDir(), "drive/" + id);
      if (!folder.mkdirs()) throw new IOException("Cannot create " + folder);
      java.nio.file.Files.write(new java.io.File(folder, metadata.getName()).toPath(), content.getBytes());
      return new File().setId(id).setName(metadata.getName()).setMimeType(content.getType());
    }
  }

  public static final class Builder {
    private final GoogleAccountCredential credential;

    /**
     * Transport and JSON factory are ignored, where the real builder sends every request through
     * them.
     */
    public Builder(NetHttpTransport transport, GsonFactory jsonFactory, GoogleAccountCredential credential) {
      this.credential = credential;
    }

    /**
     * The name is dropped, unlike the real builder, which puts it in each request's user agent.
     */
    public Builder setApplicationName(String applicationName) {
      return this;
    }

    public Drive build() {
      return new Drive(credential);
    }
  }
}
