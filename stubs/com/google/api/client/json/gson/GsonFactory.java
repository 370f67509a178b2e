// Stand-in for the Google HTTP client's GsonFactory (the Drive stand-in needs no JSON factory).
package com.google.api.client.json.gson;

public class GsonFactory {}
