package com.dranetro.gsimobilewslib.search.headers;

/**
 * VosJobDetailHeader - one job with its detail, as the detail screens show it.
 */
public class VosJobDetailHeader extends VosJobSearchHeader {
}
