// Stand-in for the Google HTTP client's NetHttpTransport (the Drive stand-in needs no transport).
package com.google.api.client.http.javanet;

public class NetHttpTransport {}
