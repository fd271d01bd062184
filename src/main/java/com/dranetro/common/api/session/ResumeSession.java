/*
 * A single process-wide instance holding the template of the resume being edited, null until it is
 * set.
 */
package com.dranetro.common.api.session;

import core.data.model.resume.JobTypeProvider;
import core.mobile.base.data.resume.ResumeTemplate;

/**
 * ResumeSession - the resume the user is working on: the template of its sections.
 */
public class ResumeSession {

	private static final ResumeSession instance = new ResumeSession();

	private ResumeTemplate template = null;

	public static ResumeSession getInstance() {
		return instance;
	}

	public ResumeTemplate getTemplate() {
		return template;
	}

	public void setTemplate(ResumeTemplate template) {
		this.template = template;
	}

	/**
	 * @return the editor of the template's sections
	 */
	public JobTypeProvider getEditor() {
		// A new JobTypeProvider is made around the current template on every call, so fetch it
		// again after setTemplate.
		return new JobTypeProvider(template);
	}
}
