/*
 * Lets a screen hand a step of the user's path to its host, which adds it to the running trace.
 */
package com.dranetro.common.api.util;

/**
 * TraceListener - a host that keeps the trace of the user's steps through the screens.
 */
public interface TraceListener {

	void appendTrace(String trace);
}
