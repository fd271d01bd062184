package com.dranetro.gsimobilewslib.mobile_apply.responses;

/**
 * ApplyResponse - the submit answer as SubmitTask delivers it.
 */
public class ApplyResponse extends ResumeSubmitResponse {
}
