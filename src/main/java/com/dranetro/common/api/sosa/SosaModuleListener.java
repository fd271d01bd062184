/*
 * Host contract for the SOSA screens. They call back to move between steps and modules, and to
 * open option, date, language and location pickers. Picked values come back through
 * updateInputOption and updateDate. Save, preview and submit all go through processApplication.
 * Path ids follow NavigationHelper's step numbers.
 */
package com.dranetro.common.api.sosa;

import android.os.Bundle;

import com.dranetro.common.api.sosa.model.SosaRequestItem;
import com.dranetro.gsimobilewslib.mobile_apply.responses.ResumeSubmitResponse;

import lib.mobile.core.sosa.LocationOption;

/**
 * SosaModuleListener - the host of the SOSA application screens: their steps, pickers, save,
 * preview and submit.
 */
public interface SosaModuleListener {

	void nextStep(int pathId);

	void navigateToModule(String dismissTag, int module);

	void addModule(int which, Bundle args);

	void refreshModule(int moduleCode);

	void displayInfo(int originCode, String message, int insertCode);

	void displayInputOptions(String tag, int pathId, int inputType);

	void displayDateOptions(String tag, int pathId, int inputType);

	void displayLanguageConfiguration(String entryTag, int pathId, int transactionCode, int inputViewId);

	void displayValidation(String title, String htmlMessage);

	void getLocationInput(String tag, int pathId, int resourceType, int optionCode, int locationId, String filter);

	void updateInputOption(int inputType, LocationOption option, boolean isLocation);

	void updateDate(int inputType, String value);

	void processSosaRequest(int pathId, SosaRequestItem item);

	/**
	 * @param transaction 0 preview the PDF, 2 submit, any other save
	 */
	void processApplication(int transaction);

	void refreshHistory();

	ResumeSubmitResponse getSubmitResponse();

	boolean isViewOnly();
}
