/*
 * Holds an apply option's id and name, fixed at construction and Serializable so it can be kept
 * whole.
 */
package com.dranetro.gsimobilewslib.mobile_apply.model;

import java.io.Serializable;

/**
 * ApplyOption - one way to apply to a job (14 is the SOSA application).
 */
public class ApplyOption implements Serializable {

	private final int id;
	private final String name;

	public ApplyOption(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
