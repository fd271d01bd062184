package com.dranetro.gsimobilewslib.search.headers;

import java.io.Serializable;

/**
 * SearchHeader - the summary of the last job search.
 */
public class SearchHeader implements Serializable {
}
