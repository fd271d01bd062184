package com.dranetro.common.api.apply.storage;

/**
 * DataHolder - the apply screen's store; the apply flow keeps nothing in it.
 */
public class DataHolder {
}
