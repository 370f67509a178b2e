// Part of the Cloud Storage stand-in: a small http file server on 127.0.0.1 for the download URLs.
package com.google.firebase.storage;

import android.net.Uri;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class FileServer {
  private final File root;
  private final ServerSocket socket;

  FileServer(File root) throws IOException {
    this.root = root;
    socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    Thread thread = new Thread(this::accept, "storage-file-server");
    thread.setDaemon(true);
    thread.start();
  }

  String url(String path) {
    return "http://127.0.0.1:" + socket.getLocalPort() + "/" + Uri.encode(path, "/");
  }

  private void accept() {
    while (true) {
      try {
        Socket client = socket.accept();
        new Thread(() -> serve(client)).start();
      } catch (IOException e) {
        return;
      }
    }
  }

  private void serve(Socket client) {
    try (Socket c = client) {
      BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.ISO_8859_1));
      String[] request = in.readLine().split(" ");
      for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) { }
      File file = new File(root, new URI(request[1]).getPath());
      OutputStream out = c.getOutputStream();
      if (!request[0].equals("GET") || !file.isFile()) {
        out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
      } else {
        byte[] body = Files.readAllBytes(file.toPath());
        // The type comes from the name's ending, unlike Cloud Storage, which sends the object's
        // stored content type.
        String type = file.getName().endsWith(".json") ? "application/json; charset=utf-8" : "application/octet-stream";
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
      }
      out.flush();
    } catch (Exception ignored) {
      // the client went away
    }
  }
}
