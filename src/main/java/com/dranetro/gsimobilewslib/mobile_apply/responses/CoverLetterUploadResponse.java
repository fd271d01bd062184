package com.dranetro.gsimobilewslib.mobile_apply.responses;

/**
 * CoverLetterUploadResponse - the create answer as CoverLetterUploadTask delivers it.
 */
public class CoverLetterUploadResponse extends CoverLetterCreateResponse {
}
