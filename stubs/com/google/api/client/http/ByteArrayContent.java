// Stand-in for the Google HTTP client's ByteArrayContent: an upload body.
package com.google.api.client.http;

import java.nio.charset.StandardCharsets;

public class ByteArrayContent {
  private final String type;
  private final byte[] bytes;

  /**
   * Unlike the real class, a null array is not rejected.
   */
  public ByteArrayContent(String type, byte[] bytes) {
    this.type = type;
    this.bytes = bytes;
  }

  public static ByteArrayContent fromString(String type, String content) {
    return new ByteArrayContent(type, content.getBytes(StandardCharsets.UTF_8));
  }

  public String getType() {
    return type;
  }

  public byte[] getBytes() {
    return bytes;
  }
}
