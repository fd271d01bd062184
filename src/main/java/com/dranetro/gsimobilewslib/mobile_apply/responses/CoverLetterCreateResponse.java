package com.dranetro.gsimobilewslib.mobile_apply.responses;

import lib.mobile.core.services.responses.ResponseBase;

/**
 * CoverLetterCreateResponse - the answer to a cover letter created or updated.
 */
public class CoverLetterCreateResponse extends ResponseBase {
}
