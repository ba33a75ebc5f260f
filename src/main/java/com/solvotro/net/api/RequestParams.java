package com.solvotro.net.api;

import java.util.LinkedHashMap;

/**
 * Parameters of a SOAP call, sent in the order they were put.
 */
public final class RequestParams extends LinkedHashMap<String, Object> {
}
