package com.galsavio.pharmacyap.URL;

/**
 * The web API's address: the system property pharmacyap.base_url, else the API stand-in
 * (stubs/api) on this machine.
 */
public class UrlBase {
    public static final String BASE_URL = System.getProperty("pharmacyap.base_url", "http://localhost:8089/api");
}
