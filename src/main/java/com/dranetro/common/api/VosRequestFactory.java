package com.dranetro.common.api;

import android.content.Context;
import android.os.Build;

import core.mobile.base.data.resume.Resume;
import core.mobile.base.data.resume.ResumeTemplate;
import core.mobile.base.util.date.DateUtils;
import core.mobile.base.util.net.UrlProvider;
import core.mobile.base.util.text.JsonEscaper;
import core.mobile.base.util.text.NumberUtils;

import com.dranetro.common.StringIds;
import com.dranetro.common.api.model.profile.ProfileDetails;
import com.dranetro.common.api.prefs.JobPreferences;
import com.dranetro.common.api.preview.SharedUriHolder;
import com.dranetro.common.api.util.ActivityThemer;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.AppSettings;
import com.dranetro.common.api.util.AppState;
import com.dranetro.common.api.util.ConfigHolder;
import com.dranetro.common.api.util.DeviceInfo;
import com.dranetro.common.api.util.LocationProvider;
import com.dranetro.common.api.util.MemoryInfo;
import com.dranetro.common.api.util.PermissionHelper;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.services.geography.model.SearchLocation;
import com.dranetro.gsimobilewslib.communications.model.MessageAttachment;
import com.dranetro.gsimobilewslib.feedback.requests.VosUserFeedbackRequest;
import com.dranetro.gsimobilewslib.geo.model.GeoCoordinates;
import com.dranetro.gsimobilewslib.mobile_apply.requests.VosResumeDocumentRequest;
import com.dranetro.gsimobilewslib.mobile_apply.requests.VosUserApplicationDetailRequest;
import com.dranetro.gsimobilewslib.mobile_apply.requests.VosUserApplicationMarkedRequest;
import com.dranetro.gsimobilewslib.mobile_apply.requests.VosUserApplicationSourceRequest;
import com.dranetro.gsimobilewslib.mobile_apply.requests.VosUserCoverLetterRequest;
import com.dranetro.gsimobilewslib.mobile_apply.requests.VosUserCreateLetterRequest;
import com.dranetro.gsimobilewslib.mobile_apply.requests.VosUserResumeRequest;
import com.dranetro.gsimobilewslib.mobile_apply.responses.VosJobApplicationDetailResponse;
import com.dranetro.gsimobilewslib.search.headers.VosJobDetailHeader;
import com.dranetro.gsimobilewslib.search.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.search.requests.VosJobDetailRequest;
import com.dranetro.gsimobilewslib.search.requests.VosJobSearchRequest;
import com.dranetro.gsimobilewslib.search.requests.VosUpdateSearchRequest;
import com.dranetro.gsimobilewslib.services.requests.BaseHttpRequest;
import com.dranetro.gsimobilewslib.services.requests.RemoteAppConfigRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserLoginRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserServiceRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * This is a static factory for VOS API requests. Every URL is the base URL followed directly by
 * "vosAPI/" and the site code, so the base URL must end with a slash.
 */
public class VosRequestFactory {

    /**
     * @param context the app context
     * @param resumeId id of the resume whose template is requested
     * @return VosUserConnectionRequest URL ending with
     * vosAPI/siteCode/individual/resume-template?resId=[resume id]
     */
    public static VosUserConnectionRequest getResumeTemplateRequest(Context context, int resumeId) {
        String url = UrlProvider.getBaseUrl(context) + "vosAPI/" + getSiteCode(context) + "/individual/resume-template?resId=" + resumeId;
        VosUserConnectionRequest request = createConnectionRequest(context, url);
        // The resume id doubles as debug text and as the tag.
        request.setDebugData(String.valueOf(resumeId));
        request.setTag(resumeId);
        return request;
    }

    private static VosUpdateSearchRequest buildSinceLastSearchRequest(Context context, VosJobSearchRequest jobSearchRequest, String siteCode, GeoCoordinates currentLocation) {
        VosUpdateSearchRequest connectionRequest = new VosUpdateSearchRequest();
        connectionRequest.setSearchArea(1);
        connectionRequest.setIsStartup(true);
        connectionRequest.setDebugData("LaunchUpdateSearch");
        connectionRequest.generateSearchKey(true);
        connectionRequest.setCity(jobSearchRequest.getCity() != null ? jobSearchRequest.getCity() : "");
        connectionRequest.setState(jobSearchRequest.getState() != null ? jobSearchRequest.getState() : "");
        connectionRequest.setZip(jobSearchRequest.getZip() != null ? jobSearchRequest.getZip() : "");
        // This is called only after city, state and zip are copied, so it evaluates the copied
        // location.
        connectionRequest.checkSearchArea();
        connectionRequest.setRadius(jobSearchRequest.getRadius());
        connectionRequest.setKeywords(jobSearchRequest.getKeywords());
        connectionRequest.setAndOrExact("O");
        connectionRequest.setSearchFields(jobSearchRequest.getSearchFields());
        // Missing SOC and ONET lists become "", while keywords, radius and search fields are
        // copied as they are.
        connectionRequest.setSocGroupList(jobSearchRequest.getSocGroupList() != null ? jobSearchRequest.getSocGroupList() : "");
        connectionRequest.setOnetCodeList(jobSearchRequest.getOnetCodeList() != null ? jobSearchRequest.getOnetCodeList() : "");
        connectionRequest.setSearchPeriod("DAY");
        // A null or whitespace-only since date is replaced by yesterday's date. Any other value is
        // copied unchanged.
        if (jobSearchRequest.getSinceDate() == null || "".equals(jobSearchRequest.getSinceDate().trim())) {
            DateUtils dateUtils = new DateUtils();
            Calendar calendar = DateUtils.getCalendar();
            // one day back for the DAY search period
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 1);
            connectionRequest.setSinceDate(dateUtils.formatDate(0, calendar.getTime()));
        } else {
            connectionRequest.setSinceDate(jobSearchRequest.getSinceDate());
        }
        connectionRequest.setUserLatLng(currentLocation);
        ProfileDetails profile = StringResources.LoginChecker.getProfile(context);
        // A missing profile or sid is sent as "".
        connectionRequest.setSid((profile == null || profile.getSid() == null) ? "" : profile.getSid());
        // Limited is true only for a profile with user type 2, unlike applyCommonSearchFields,
        // which forces it true.
        connectionRequest.setLimited((profile != null && profile.getUserType() == 2));
        connectionRequest.setSiteCode(siteCode);
        // This reads the site code back from the request, so it must follow setSiteCode above.
        String url =  UrlProvider.getBaseUrl(context) + "vosAPI/" + connectionRequest.getSiteCode() + "/jobs/since-last-search";
        // The second and third arguments are the connect and read timeouts, as
        // createRequestWithTimeouts names them. This startup request uses 10000 and 5000, shorter
        // than the 30000 and 25000 used by most requests here.
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 10000, 5000);
        connectionRequest.setBaseHttpRequest(baseHttpRequest);
        return connectionRequest;
    }

    /**
     * @param context the app context
     * @param resumeId id of the resume document
     * @return VosResumeDocumentRequest URL ending with
     * vosAPI/siteCode/individual/resumes/[resume id]
     */
    public static VosResumeDocumentRequest getResumeDocumentRequest(Context context, int resumeId) {
        String url = UrlProvider.getBaseUrl(context) + "vosAPI/" + getSiteCode(context) + "/individual/resumes/" + resumeId;
        VosResumeDocumentRequest connectionRequest = new VosResumeDocumentRequest();
        populateBaseRequest(context, connectionRequest);
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 25000);
        connectionRequest.setBaseHttpRequest(baseHttpRequest);
        connectionRequest.setId(resumeId);
        return connectionRequest;
    }

    /**
     * @param context the app context
     * @return VosUserConnectionRequest
     */
    private static VosUserConnectionRequest createBaseRequest(Context context) {
        VosUserConnectionRequest baseRequest = new VosUserConnectionRequest();
        populateBaseRequest(context, baseRequest);
        return baseRequest;
    }

    /**
     * Return the startup job search request built from the
     * current location and the job preferences.
     *
     * @param context the app context
     * @return VosJobSearchRequest
     */
    public static VosJobSearchRequest getJobSearchRequest(Context context) {
        VosJobSearchRequest connectionRequest = new VosJobSearchRequest();
        // The shared fields are applied first, so the startup values below can override them.
        applyCommonSearchFields(context, connectionRequest, true);
        String siteCode = getSiteCode(context);
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+siteCode+"/jobs";
        connectionRequest.setAllowStateSearches(AppSettings.getInstance().allowStateSearches());
        connectionRequest.setAndOrExact("O");

        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 15000);
        connectionRequest.setBaseHttpRequest(baseHttpRequest);
        connectionRequest.setDebugData("LaunchSearch");
        connectionRequest.setKeywords("");
        SearchLocation searchLocation = AppState.getInstance().getSearchLocation();
        GeoCoordinates currentCoords = LocationProvider.getLastLocation(context);
        GeoCoordinates latLng = AppState.getInstance().getLatLng();
        // This is true only when a stored position exists and both latitude and longitude exactly
        // equal the last device location. Any difference, however small, counts as a new location.
        boolean sameLocation = !(latLng == null || latLng.getLat() != currentCoords.getLat() || latLng.getLng() != currentCoords.getLng());
        // The search falls back to coordinates only when there is no complete saved location or
        // the device has not moved. In that case the location text fields are blanked and the
        // request is tagged to skip validation.
        if (searchLocation == null || !searchLocation.isComplete() || sameLocation) {
            connectionRequest.setCity("");
            connectionRequest.setCounty("");
            connectionRequest.setLatLng(AppState.getInstance().getLatLng());
            connectionRequest.setSearchArea(3);
            connectionRequest.setState("");
            connectionRequest.setZip("");
            connectionRequest.setTag("ignore_validation");
        } else {
            connectionRequest.setCity(searchLocation.getCity() != null ? searchLocation.getCity() : "");
            connectionRequest.setCounty(searchLocation.getCounty() != null ? searchLocation.getCounty() : "");
            connectionRequest.setLatLng(AppState.getInstance().getLatLng());
            connectionRequest.setState(searchLocation.getState());
            connectionRequest.setZip(searchLocation.getZip() != null ? searchLocation.getZip() : "");
            // This runs after city, county, state and zip are set, so it sees the saved location
            // rather than blanks.
            connectionRequest.checkSearchArea();
        }
        String onetCodeList = JobPreferences.getOnetCodeList(context);
        connectionRequest.setOnetCodeList(onetCodeList != null ? onetCodeList.trim() : "");
        // The startup search always uses radius 5 and a week window, with keywords cleared above.
        connectionRequest.setRadius(5);
        connectionRequest.setSearchPeriod("WEEK");
        connectionRequest.generateSinceDate(-7);
        // ONET codes and SOC groups are exclusive here. Groups are sent only when the ONET list is
        // null or blank.
        if (onetCodeList == null || "".equals(onetCodeList.trim())) {
            connectionRequest.setSocGroupList(JobPreferences.getSocGroupList(context));
        } else {
            connectionRequest.setSocGroupList("");
        }
        return connectionRequest;
    }

    /**
     * This builds the same request as createConnectionRequest: the shared fields plus 30000
     * connect and 25000 read timeouts.
     */
    private static VosUserConnectionRequest createConnectionRequestForUrl(Context context, String url) {
        VosUserConnectionRequest request = new VosUserConnectionRequest();
        populateBaseRequest(context, request);
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 25000);
        request.setBaseHttpRequest(baseHttpRequest);
        return request;
    }

    public static VosUserConnectionRequest getResumeCertificateRequest(Context context, int resumeId, boolean isUpdate, int requestSource, String connectionKey) {
        String url = UrlProvider.getBaseUrl(context) + "vosAPI/" + getSiteCode(context) + (isUpdate ? "/individual/resume-update/" : "/individual/resume-insert/") + resumeId + "/certificate";
        VosUserConnectionRequest request = createConnectionRequest(context, url);
        // The debug code differs between update and insert, and each resume section uses its own
        // pair of codes.
        request.setDebugData(String.valueOf(isUpdate ? 10 : 11));
        request.setRequestSource(requestSource);
        request.setTag(connectionKey);
        return request;
    }

    /**
     * Return the request for CIP code level certification related
     * to the current result set in the current
     * VOS database.
     *
     * @param context the app context
     * @return VosUserConnectionRequest with URL ending with
     * vosAPI/siteCode/data/cipcode-list?CipCode=
     * followed by the specified CIP Prefix value.
     */
    public static VosUserConnectionRequest getCipCodeListRequest(Context context, String cipPrefix) {
        String siteCode = getSiteCode(context);
        // The prefix is appended as given. getOptionalCipCodeListRequest drops the query for a
        // blank prefix instead.
        String url = UrlProvider.getBaseUrl(context) + "vosAPI/" + siteCode + "/data/cipcode-list?CipCode=" + cipPrefix;
        return createConnectionRequest(context, url);
    }

    /**
     * Return the request for an optional CIP code level certification related
     * to the current result set in the current
     * VOS database.
     *
     * @param context the app context
     * @return VosUserConnectionRequest with URL ending with
     * vosAPI/siteCode/data/cipcode-list
     */
    public static VosUserConnectionRequest getOptionalCipCodeListRequest(Context context, String cipPrefix) {
        String siteCode = getSiteCode(context);
        // A null, blank or "0" prefix, judged after trimming, drops the CipCode query. For
        // example, " 0 " requests the full list.
        boolean hasCipPrefix = !(cipPrefix == null || "".equals(cipPrefix.trim()) || "0".equals(cipPrefix.trim()));
        String url = UrlProvider.getBaseUrl(context) + "vosAPI/" + siteCode + (hasCipPrefix ? ("/data/cipcode-list?CipCode=" + cipPrefix) : "/data/cipcode-list");
        return createConnectionRequest(context, url);
    }

    /**
     * Get the request for the
     * list of the user's recent or favorite jobs.
     *
     * @param context the app context
     * @param sourceId source ID of the request, 7 for recent jobs
     * @return VosJobSearchRequest URL contains
     * vosAPI/site/jobs/recent-jobs or favorites
     *
     * <pre>
     * Authentication session ID
     * siteCode
     * </pre>
     */
    public static VosJobSearchRequest getRecentOrFavoriteJobsRequest(Context context, int sourceId) {
        String siteCode = getSiteCode(context);
        // Only 7 selects recent jobs. Every other source id requests favorites.
        String path = (sourceId == 7) ?
                "jobs/recent-jobs" : "jobs/favorites";
        String url = UrlProvider.getBaseUrl(context) + "vosAPI/" + siteCode + "/" + path;
        VosJobSearchRequest request = new VosJobSearchRequest();
        applyCommonSearchFields(context, request, false);
        // This overrides the user-type based value set by applyCommonSearchFields, so it must come
        // after that call.
        request.setAsSystemResource(true);
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 25000);
        request.setBaseHttpRequest(baseHttpRequest);
        request.setRequestSource(sourceId);
        String onetCodeList = JobPreferences.getOnetCodeList(context);
        request.setOnetCodeList(onetCodeList != null ? onetCodeList.trim() : "");
        AppLogger.getInstance().info("SAct", "GCDR --- VosJobSearchRequest request:" + request.toString());
        return request;
    }

    /**
     * Get the site code, with the UCON suffix when UCON is enabled
     *
     * @param context the app context
     * @return String
     */
    public static String getSiteCode(Context context) {
        // Every URL and populateBaseRequest go through this method. Enabling UCON therefore
        // switches all endpoints together, for example site code X becomes "X_UCON".
        if (StringResources.LoginChecker.isUconEnabled(context)) {
            return StringResources.getString(context, StringIds.siteCodeId) + "_UCON";
        }
        return StringResources.getString(context, StringIds.siteCodeId);
    }

    /**
     * Return the request for resume deletion
     *
     * @param context a reference to the application context
     * @return VosUserConnectionRequest URL ending with
     * vosAPI/siteCode/individual/resume-delete/resumeId
     *
     * <pre>
     * resumeId
     * Sid (session id)
     * siteCode
     * </pre>
     */
    public static VosUserConnectionRequest getResumeDeleteRequest(Context context, int resumeId) {
        String siteCode = getSiteCode(context);
        String url = UrlProvider.getBaseUrl(context) + "vosAPI/" + siteCode + "/individual/resume-delete/" + resumeId;
        return createConnectionRequest(context, url);
    }

    /**
     * Return the request for resume education
     *
     * @param context the app context
     * @return VosUserConnectionRequest URL ending with
     * vosAPI/siteCode/individual/resume-insert/resumeId/education or
     * vosAPI/siteCode/individual/resume-update/resumeId/education
     *
     * <pre>
     * resumeId
     * Sid (session id)
     * siteCode
     * </pre>
     */
    public static VosUserConnectionRequest getEducationRequest(Context context, int resumeId, boolean isUpdate, int requestSource, String connectionKey) {
        String url = UrlProvider.getBaseUrl(context) + "vosAPI/" + getSiteCode(context) + (isUpdate ? "/individual/resume-update/" : "/individual/resume-insert/") + resumeId + "/education";
        VosUserConnectionRequest request = createConnectionRequest(context, url);
        request.setDebugData(String.valueOf(isUpdate ? 9 : 2));
        request.setRequestSource(requestSource);
        request.setTag(connectionKey);
        return request;
    }

    /**
     * Return the request for employer history
     * related to the current result set in the current
     * VOS database.
     *
     * @param context    app context
     * @param isUpdate   true for a resume update else insert
     * @param resumeId   resume ID
     * @param connectionKey JSON Resume request data
     * @return VosUserConnectionRequest with URL ending with
     * vosAPI/siteCode/individual/resume-insert/resumeId/employer-history or
     * vosAPI/siteCode/individual/resume-update/resumeId/employer-history
     *
     * <pre>
     * resumeId
     * Sid (session id)
     * siteCode
     * </pre>
     */
    public static VosUserConnectionRequest getEmployerHistoryRequest(Context context, int resumeId, boolean isUpdate, int requestSource, String connectionKey) {
        String siteCode = getSiteCode(context);
        String url = UrlProvider.getBaseUrl(context) + "vosAPI/" + siteCode + (isUpdate ? "/individual/resume-update/" : "/individual/resume-insert/") + resumeId + "/employer-history";
        VosUserConnectionRequest request = createConnectionRequest(context, url);
        request.setDebugData(String.valueOf(isUpdate ? 7 : 3));
        request.setRequestSource(requestSource);
        request.setTag(connectionKey);
        return request;
    }

    /**
     * Return the request for
     * the specified Job ID
     *
     * @param context  a reference to the application context
     * @param jobId    the Job ID
     * @return VosUserConnectionRequest URL ending with
     * vosAPI/siteCode/jobs/vos/jobId/employer
     */
    public static VosUserConnectionRequest getEmployerRequest(Context context, String jobId) {
        String url = UrlProvider.getBaseUrl(context) + "vosAPI/" + getSiteCode(context) + "/jobs/vos/" + (jobId == null ? "" : jobId) + "/employer";
        return createConnectionRequest(context, url);
    }

    /**
     * Retrieve the favorite job detail data
     * for the specified job header.
     *
     * @param context   app context
     * @return VosJobDetailRequest URL ending with
     * vosAPI/siteCode/jobs/favorites/source/id
     *
     * <pre>
     * Sid (session id)
     * siteCode
     * jobOrderID
     * </pre>
     */
    public static VosJobDetailRequest getFavoriteJobDetailRequest(Context context, VosJobSearchHeader jsHeader) {
        VosJobDetailRequest request = createJobDetailRequest(context, jsHeader);
        // The source is never null here, because createJobDetailRequest turns a null into "". The
        // site code comes from populateBaseRequest.
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+request.getSiteCode()+"/jobs/favorites/"+request.getSource()+"/"+request.getId();
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 25000);
        request.setBaseHttpRequest(baseHttpRequest);
        AppLogger.getInstance().info("SAC", "GFR --- req:" + request.toString());
        return request;
    }

    /**
     * Return the request for individual's resume
     * related to the current result set in the current
     * VOS database.
     *
     * @param context the app context
     * @return VosUserConnectionRequest with URL ending with
     * vosAPI/siteCode/individual/indresume/[indResumeId]
     */
    public static VosUserConnectionRequest getIndividualResumeRequest(Context context, int indResumeId) {
        String siteCode = getSiteCode(context);
        String url = UrlProvider.getBaseUrl(context) + "vosAPI/" + siteCode + "/individual/indresume/" + indResumeId;
        return createConnectionRequest(context, url);
    }

    /**
     * Apply the common VosJobSearchRequest fields so
     * that any processing is consistent
     *
     * @param context the app context
     * @param connectionRequest the request instance
     * @param isStartup true if this is on application startup else false for a regular search
     */
    private static void applyCommonSearchFields(Context context, VosJobSearchRequest connectionRequest, boolean isStartup) {
        ProfileDetails profile = StringResources.LoginChecker.getProfile(context);
        connectionRequest.setAppName(StringResources.getString(context, StringIds.appNameId));
        // The registered and system-resource flags are true only for user type 2. No profile
        // counts as false.
        connectionRequest.setAsRegisteredUser((profile != null && profile.getUserType() == 2));
        connectionRequest.setAsSystemResource((profile != null && profile.getUserType() == 2));
        connectionRequest.setIsAdvancedSearch(false);
        connectionRequest.setIsMocSearch(false);
        connectionRequest.setIsStartup(isStartup);
        // Limited is forced true for every search passed through here, whatever the caller set
        // before.
        connectionRequest.setLimited(true);
        connectionRequest.setRadiusSearch(false);
        // A missing profile or sid is sent as "".
        connectionRequest.setSid((profile == null || profile.getSid() == null ? "" : profile.getSid()));
        connectionRequest.setSiteCode(getSiteCode(context));
        connectionRequest.setVeteranJobsOnly(false);
        connectionRequest.setUserLatLng(AppState.getInstance().getCurrentLocation());
    }

    /**
     * Return the VosUserLoginRequest used when logging in the app
     *
     * @param context the app context
     * @return VosUserLoginRequest URL is a direct path: vosAPI/{siteCode}/authentication
     */
    public static VosUserLoginRequest getSplashLoginRequest(Context context, String... credentials) {
        VosUserLoginRequest request = createLoginRequest(context);
        try {
            // report a pending registration stamp once and clear the flag
            String potentialTimestamp = StringResources.LoginChecker.getRegistrationStamp(context);
            if (potentialTimestamp != null && !"".equals(potentialTimestamp.trim())) {
                request.setDateStamp("MobileRegistration " + potentialTimestamp);
                StringResources.LoginChecker.setRegistrationFlag(context, false);
            }
            AppLogger.getInstance().info("SAC", "GLR --- Build:" + Build.VERSION.SDK_INT);
            double ram = MemoryInfo.getTotalRam(context);
            // Locale.US keeps a dot as the decimal separator on every device. For example, 3.456
            // becomes "3.46", and zero or less becomes "Not available".
            request.setRAM(ram > 0 ? String.format(Locale.US, "%1$.2f", ram) : "Not available");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both user name and credential must be non-null and non-empty. Nothing is trimmed, so a
        // value of spaces still counts as present.
        boolean canProcessLogin = credentials != null && credentials.length >= 2 && credentials[0] != null && credentials[1] != null && !"".equals(credentials[0]) && !"".equals(credentials[1]);
        // For startup diagnostics, pass in accessibility and TID indicators
        request.setDateStamp((request.getDateStamp() != null ? request.getDateStamp() : "") +
                (ActivityThemer.isAccEnabled(context) ? " ACC" : "") +
                (PermissionHelper.isTidEnabled(context) ? " TID" : "") + " Splash screen");
        request.setCredential(credentials != null && credentials.length >= 2 && credentials[1] != null ? credentials[1] : "");
        request.setUserName(credentials != null && credentials.length >= 2 && credentials[0] != null ? credentials[0] : "");
        request.setRegistered(canProcessLogin);
        // The login body is taken as the tag only after user name, credential and the registered
        // flag are set.
        request.setTag(request.getLoginBody());
        return request;
    }

    /**
     * @param context the application context
     * @param folderId 0 for Inbox, 1 for Deleted, 2 for Drafts, 3 for Sent, 4 for Junk, 5 for a single message,
     *                 any other value for new messages
     * @param messageId the message ID used with folder 5
     * @return VosUserConnectionRequest
     */
    public static VosUserConnectionRequest getMessagesRequest(Context context, int folderId, int messageId) {
        final String url;
        switch (folderId) {
            case 0:
                url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/communications/messages/inbox";
                break;
            case 1:
                url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/communications/messages/deleted";
                break;
            case 2:
                url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/communications/messages/draft";
                break;
            case 3:
                url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/communications/messages/sent";
                break;
            case 4:
                url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/communications/messages/junk";
                break;
            case 5:
                // A message id of 0 or less leaves the URL ending in "/messages/".
                url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/communications/messages/"+(messageId > 0 ? String.valueOf(messageId) : "");
                break;
            default:
                url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/communications/messages/new";
                break;
        }
        VosUserConnectionRequest request = createBaseRequest(context);
        request.setAsRegisteredUser(true);
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 25000);
        request.setBaseHttpRequest(baseHttpRequest);
        // The folder id doubles as debug data and request source. The tag is a fixed placeholder
        // body.
        request.setDebugData(String.valueOf(folderId));
        request.setRequestSource(folderId);
        request.setTag("{\"Body\":\"Body of message\"}");
        return request;
    }

    /**
     * Return the request for previous searches
     * related to the current result set in the current
     * VOS database.
     *
     * @param context  reference to application context
     * @return VosUserConnectionRequest URL ending with
     * vosAPI/siteCode/jobs/previous-searches
     */
    public static VosUserConnectionRequest getPreviousSearchesRequest(Context context, int srcType) {
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/jobs/previous-searches";
        VosUserConnectionRequest request = createConnectionRequest(context, url);
        request.setAsSystemResource(true);
        request.setRequestSource(srcType);
        return request;
    }

    /**
     * @param context the context
     * @return the request with signature like this: /vosAPI/{site}/data/leavereasons, using the specified site code
     */
    public static VosUserConnectionRequest getLeaveReasonsRequest(Context context) {
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/data/leavereasons";
        return createConnectionRequest(context, url);
    }

    /**
     * Return the quick registration request
     * @param context the app context
     * @param loginBody the registration body
     * @return VosUserConnectionRequest URL is a direct path
     * vosAPI/siteCode/Registration/Quick
     */
    public static VosUserConnectionRequest getQuickRegistrationRequest(Context context, String loginBody) {
        final String url =  UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/Registration/Quick";
        String body = loginBody == null ? "" : loginBody;
        // A null body is sent as "". Null fast mode gives the 60000 and 30000 timeouts.
        return createRequestWithTimeouts(context, url, body,"SUBMIT QUICK REGISTRATION", null);
    }

    /**
     * Return the request for contact
     *
     * @param context app context
     * @param connectionKey JSON Contact request data
     * @return VosUserConnectionRequest
     */
    public static VosUserConnectionRequest getContactUpdateRequest(Context context, int requestSource, String connectionKey) {
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/individual/resume-update/contact";
        VosUserConnectionRequest request = createConnectionRequest(context, url);
        request.setDebugData(String.valueOf(6));
        request.setRequestSource(requestSource);
        request.setTag(connectionKey);
        return request;
    }

    /**
     * Return the request for resume details
     *
     * @param context  reference to application context
     * @param resumeId the ID of the resume for which to retrieve information
     * @return VosUserConnectionRequest URL ending with
     * vosAPI/siteCode/individual/resume-details/resumeId
     *
     * <pre>
     * resumeId
     * Sid     String    Session ID
     * siteCode   String   site code
     * </pre>
     */
    public static VosUserConnectionRequest getResumeDetailsRequest(Context context, int resumeId) {
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/individual/resume-details/"+resumeId;
        return createConnectionRequest(context, url);
    }

    /**
     * Return the request for resume references
     *
     * @param context the app context
     * @param resumeId the resume id
     * @param isUpdate true if update else insert
     * @param requestSource the request source
     * @param connectionKey the connection Key
     * @return VosUserConnectionRequest URL ending with
     * vosAPI/siteCode/individual/resume-insert/resumeId/reference or
     * vosAPI/siteCode/individual/resume-update/resumeId/reference
     *
     * <pre>
     * resumeId
     * Sid (session id)
     * siteCode
     * </pre>
     */
    public static VosUserConnectionRequest getReferenceRequest(Context context, int resumeId, boolean isUpdate, int requestSource, String connectionKey) {
        String url =UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+(isUpdate ? "/individual/resume-update/" : "/individual/resume-insert/") + resumeId + "/reference";
        VosUserConnectionRequest request = createConnectionRequest(context, url);
        request.setDebugData(String.valueOf(isUpdate ? 8 : 4));
        request.setRequestSource(requestSource);
        request.setTag(connectionKey);
        return request;
    }

    /**
     * Return the "Since Last Search" request(s) for the startup
     * built on the specified search requests
     *
     * @param context     the app context
     * @param searchRequests the search criteria, which may be null
     * @return VosUpdateSearchRequest[] with a length of zero if no searches exist, or null if none could be built
     */
    public static VosUpdateSearchRequest[] getSinceLastSearchRequests(Context context, List<VosJobSearchRequest> searchRequests) {
        // Callers must handle two results. A null or empty list gives an empty array, but a list
        // whose entries are all null gives null.
        VosUpdateSearchRequest[] requests = null;
        if (searchRequests == null || searchRequests.size() == 0) {
            return new VosUpdateSearchRequest[0];
        } else {
            List<VosUpdateSearchRequest> requestList = new ArrayList<>();
            String siteCode = getSiteCode(context);
            // The current location is read once and shared by every request built in this pass, so
            // all of them carry the same user position.
            GeoCoordinates currentLocation = AppState.getInstance().getCurrentLocation();
            for (VosJobSearchRequest jobSearchRequest : searchRequests) {
                if (jobSearchRequest != null) {
                    requestList.add(buildSinceLastSearchRequest(context, jobSearchRequest, siteCode, currentLocation));
                }
            }
            if (requestList.size() > 0) {
                requests = new VosUpdateSearchRequest[requestList.size()];
                requests = requestList.toArray(requests);
            }
        }
        return requests;
    }

    /**
     * Return the request for saving the resume
     * @param context the app context
     * @param resume the resume to save
     * @return VosUserConnectionRequest URL ending with
     * vosAPI/siteCode/individual/resume-update
     * — OR —
     * vosAPI/siteCode/individual/resume-insert
     *
     * <pre>
     * Sid (session id)
     * siteCode
     * </pre>
     */
    public static VosUserConnectionRequest getResumeSaveRequest(Context context, Resume resume) {
        // The resume must be non-null. An id above 0 updates, and 0 or less inserts.
        String url =UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+(resume.getResumeId() > 0 ? "/individual/resume-update" : "/individual/resume-insert");
        VosUserConnectionRequest request = createConnectionRequest(context, url);
        request.setRequestSource(12);
        request.setTag(Resume.toJsonString(resume));
        return request;
    }

    /**
     * Apply the default fields expected on a saved search
     * @param context the app context
     * @param request the search request to update
     */
    public static void applySavedSearchDefaults(Context context, VosJobSearchRequest request) {
        if (request == null) {
            return;
        }
        final int srchArea;
        // The precedence is zip and state giving 3, else city and state giving 2, else county and
        // state giving 4, else -1. Every branch needs a non-blank state, so zip "12345" with a
        // blank state ends at -1.
        if (request.getZip() != null && !"".equals(request.getZip().trim()) && request.getState() != null && !"".equals(request.getState().trim())) {
            srchArea = 3;
        } else if (request.getCity() != null && !"".equals(request.getCity().trim()) && request.getState() != null && !"".equals(request.getState().trim())) {
            srchArea = 2;
        } else if (request.getCounty() != null && !"".equals(request.getCounty().trim()) && request.getState() != null && !"".equals(request.getState().trim())) {
            srchArea = 4;
        } else {
            srchArea = -1;
        }
        request.setSearchArea(srchArea);
        request.setDebugData("Saved Search");
        // Only a blank since date gets the 7-day default. A saved date is kept as it is.
        if (request.getSinceDate() == null || "".equals(request.getSinceDate().trim())) {
            request.setSearchPeriod(String.valueOf(7));
            request.generateSinceDate(-7);
        }
        if (request.getAndOrExact() == null || "".equals(request.getAndOrExact().trim())) {
            request.setAndOrExact("O");
        }
        // This runs last, so the shared fields it sets, such as sid, site code and limited,
        // replace whatever the saved search held.
        applyCommonSearchFields(context, request, false);
    }

    /**
     * Get the filtered search request based on the current
     * app preferences.
     *
     * @param context the app context
     * @return a the filtered search request
     */
    public static VosJobSearchRequest getFilteredSearchRequest(Context context, boolean geoOnly) {
        VosJobSearchRequest connectionRequest = new VosJobSearchRequest();
        connectionRequest.setBaseHttpRequest(new BaseHttpRequest(UrlProvider.getBaseUrl(context) + "vosAPI/" + getSiteCode(context) + "/jobs", 30000, 25000));
        // location values
        connectionRequest.setCity(AppState.getInstance().getSearchCriteria().getCity() != null ? AppState.getInstance().getSearchCriteria().getCity() : "");
        // A blank state falls back to the default state resource. A non-blank one is trimmed.
        connectionRequest.setState(AppState.getInstance().getSearchCriteria().getState() != null && !"".equals(AppState.getInstance().getSearchCriteria().getState().trim()) ? AppState.getInstance().getSearchCriteria().getState().trim() : StringResources.getString(context, StringIds.defaultStateId));
        connectionRequest.setZip(AppState.getInstance().getSearchCriteria().getZip() != null ? AppState.getInstance().getSearchCriteria().getZip() : "");
        connectionRequest.setCounty(AppState.getInstance().getSearchCriteria().getCounty() != null ? AppState.getInstance().getSearchCriteria().getCounty() : "");

        if (geoOnly) {
            connectionRequest.setLatLng(AppState.getInstance().getLatLng());
        }

        connectionRequest.setSearchArea(AppState.getInstance().getSearchCriteria().getSearchArea());

        // The radius has a floor of 5: a stored 3 becomes 5, and a stored 10 stays 10.
        if (AppState.getInstance().getSearchCriteria() == null || AppState.getInstance().getSearchCriteria().getDistance() < 5) {
            connectionRequest.setRadius(5);
        } else {
            connectionRequest.setRadius(AppState.getInstance().getSearchCriteria().getDistance());
        }

        connectionRequest.setAndOrExact(AppState.getInstance().getSearchCriteria().getKeywordMode() != null ? AppState.getInstance().getSearchCriteria().getKeywordMode() : "O");

        applyOnetSocFilters(connectionRequest);

        if (AppState.getInstance().getSearchCriteria() != null && AppState.getInstance().getSearchCriteria().getKeywords() != null) {
            // The sentinel check ignores case and surrounding spaces, so "No_Keywords " clears the
            // keywords. A null preference keyword leaves keywords unset rather than "".
            if (!"no_keyword".equals(AppState.getInstance().getSearchCriteria().getKeywords().toLowerCase(Locale.US).trim()) && !"no_keywords".equals(AppState.getInstance().getSearchCriteria().getKeywords().toLowerCase(Locale.US).trim())) {
                connectionRequest.setKeywords(AppState.getInstance().getSearchCriteria().getKeywords().trim());
            } else {
                connectionRequest.setKeywords("");
            }
        }
        // Search fields are copied only when non-blank. Otherwise the request keeps its own value.
        if (AppState.getInstance().getSearchCriteria() != null && AppState.getInstance().getSearchCriteria().getSearchFields() != null && !"".equals(AppState.getInstance().getSearchCriteria().getSearchFields().trim())) {
            connectionRequest.setSearchFields(AppState.getInstance().getSearchCriteria().getSearchFields());
        }
        // This catches a blank value that passed the null check above. For example, "  " becomes
        // "O".
        if (connectionRequest.getAndOrExact() == null || "".equals(connectionRequest.getAndOrExact().trim())) {
            connectionRequest.setAndOrExact("O");
        }
        // The search period is applied before the common fields, and the debug label is set last.
        applySearchPeriod(connectionRequest);
        applyCommonSearchFields(context, connectionRequest, false);
        connectionRequest.setDebugData("Filtered Search");
        return connectionRequest;
    }

    /**
     * Apply the search period to this request
     *
     * @param connectionRequest the associated request
     */
    private static void applySearchPeriod(VosJobSearchRequest connectionRequest) {
        if (connectionRequest == null) {
            return;
        }
        if (AppState.getInstance().getSearchCriteria() != null && AppState.getInstance().getSearchCriteria().getDatePosted() != null && !"".equals(AppState.getInstance().getSearchCriteria().getDatePosted().trim())) {
            String period = AppState.getInstance().getSearchCriteria().getDatePosted();
            // The switch is case-sensitive and uses the untrimmed value. So "day" or " DAY" fall
            // to the default branch, and then to 7 days unless numeric.
            switch (period) {
                case "DAY":
                    connectionRequest.setSearchPeriod("DAY");
                    connectionRequest.generateSinceDate(-1);
                    return;
                case "MONTH":
                    connectionRequest.setSearchPeriod("MONTH");
                    connectionRequest.generateSinceDate(-30);
                    return;
                case "YEAR":
                    connectionRequest.setSearchPeriod("YEAR");
                    connectionRequest.generateSinceDate(-365);
                    return;
                default:
                    String days = AppState.getInstance().getSearchCriteria().getDatePosted();
                    // A numeric value n sets the period to n and the since date n days back. For
                    // example, "14" gives period "14" and generateSinceDate(-14).
                    if (days != null && NumberUtils.isNumeric(days.trim())) {
                        connectionRequest.setSearchPeriod(days.trim());
                        connectionRequest.generateSinceDate(-Integer.valueOf(days.trim()));
                        return;
                    }
            }
        }
        // This is reached when no period is stored, or when the value matches no name and is not
        // numeric. The result is a 7-day window.
        connectionRequest.setSearchPeriod(String.valueOf(7));
        connectionRequest.generateSinceDate(-7);
    }

    /**
     * Get the request that retrieves the list of offices.
     *
     * @param context the context
     * @param preferences optional tag data
     * @return the Connection request that will retrieve office info
     */
    public static VosUserConnectionRequest getOfficesRequest(Context context, Object preferences) {
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/offices";
        VosUserConnectionRequest connectionRequest = createBaseRequest(context);
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 25000);
        connectionRequest.setBaseHttpRequest(baseHttpRequest);
        connectionRequest.setTag(preferences);
        return connectionRequest;
    }

    /**
     * Get the VosUserApplicationDetailRequest that will retrieve job application detail data
     * for the specified job search data.
     *
     * @param context        the app context
     * @param jobDetailHeader the header that contains basic information about the job in question and the job ID upon which to request detailed data
     * @return the VosUserApplicationDetailRequest that will retrieve job application detail data
     * for the specified job search data
     */
    public static VosUserApplicationDetailRequest getApplicationDetailRequest(Context context, VosJobDetailHeader jobDetailHeader) {
        VosUserApplicationDetailRequest request = new VosUserApplicationDetailRequest();
        populateBaseRequest(context, request);
        // A null id leaves an empty path segment, giving ".../jobs/vos//application".
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/jobs/vos/"+(jobDetailHeader.getId() != null ? jobDetailHeader.getId() : "")+"/application";
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 25000);
        request.setBaseHttpRequest(baseHttpRequest);
        // The id is set only when the trimmed text is numeric. Otherwise the request keeps its own
        // id while the URL still carries the raw text.
        if (jobDetailHeader.getId() != null && NumberUtils.isNumeric(jobDetailHeader.getId().trim())) {
            request.setId(Integer.valueOf(jobDetailHeader.getId().trim()));
        }
        return request;
    }

    /**
     * Get the request for quick registration or the employer post list.
     *
     * @param context app context
     * @param connectionType 1 for quick registration, 2 for the employer post list
     * @return VosUserConnectionRequest URL ending with
     * vosAPI/siteCode/Registration/Quick or
     * vosAPI/siteCode/employer/post-list
     * (empty URL for any other type)
     */
    public static VosUserConnectionRequest getPostListRequest(Context context, int connectionType) {
        // Any type other than 1 or 2 leaves the URL empty.
        String url = "";
        switch (connectionType) {
            case 1:
                url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/Registration/Quick";
                break;
            case 2:
                url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/employer/post-list";
                break;
            default:
        }
        // There is no tag, the debug data is empty and fast mode is null, so the longest timeouts
        // (60000 and 30000) apply.
        return createRequestWithTimeouts(context, url, null, "", null);
    }

    /**
     * Return the request
     * precreated with the specified URL
     *
     * @param context   an app context
     * @param url the optional URL
     * @return VosUserConnectionRequest
     */
    private static VosUserConnectionRequest createConnectionRequest(Context context, String url) {
        VosUserConnectionRequest connectionRequest = createBaseRequest(context);
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 25000);
        connectionRequest.setBaseHttpRequest(baseHttpRequest);
        return connectionRequest;
    }

    /**
     * Return the request for a match search of the specified type
     *
     * @param context app context
     * @param requestType 1 (MATCH), 2 (CROWD), 3 (LADDER), any other value (VERIFY_IND)
     * @return VosUserConnectionRequest URL ending with
     * vosAPI/siteCode/jobs/match-search or
     * vosAPI/siteCode/jobs/crowd-search or
     * vosAPI/siteCode/jobs/ladder-search or
     * vosAPI/siteCode/jobs/verify-ind
     */
    public static VosUserConnectionRequest getMatchSearchRequest(Context context, int requestType) {
        String url;
        switch(requestType) {
            case 1:
                url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/jobs/match-search";
                break;
            case 2:
                url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/jobs/crowd-search";
                break;
            case 3:
                url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/jobs/ladder-search";
                break;
            default:
                url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/jobs/verify-ind";
                break;
        }
        return createConnectionRequest(context, url);
    }

    /**
     * @param context the application context
     * @param url the URL
     * @param connectionKey a JSON, XML, or array object
     * @param debugData the data for debugging
     * @param fastMode true if low timeouts are desired
     * @return the request with timeouts set as appropriate
     */
    public static VosUserConnectionRequest createRequestWithTimeouts(Context context, String url, Object connectionKey, String debugData, Boolean fastMode) {
        VosUserConnectionRequest request = new VosUserConnectionRequest();
        populateBaseRequest(context, request);
        request.setDebugData(debugData == null ? "" : debugData);
        // The Boolean has three states. Null gives 60000 connect and 30000 read, true gives 20000
        // and 10000, and false gives 40000 and 20000.
        int connectTimeOut = fastMode == null ? 60000 : fastMode ? 20000 : 40000;
        int readTimeOut = fastMode == null ? 30000 : fastMode ? 10000 : 20000;
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, connectTimeOut, readTimeOut);
        request.setBaseHttpRequest(baseHttpRequest);
        request.setTag(connectionKey);
        return request;
    }

    /**
     * Return the request for application SOSA details
     *
     * @param context the app context
     * @return VosUserConnectionRequest URL contains the fixed url
     * vosAPI/siteCode/application/SOSA-Details
     */
    public static VosUserConnectionRequest getApplicationSosaDetailsRequest(Context context, String connectionKey) {
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/application/SOSA-Details";
        VosUserConnectionRequest request = createConnectionRequestForUrl(context, url);
        request.setTag(connectionKey);
        return request;
    }

    /**
     * Get the Connection request that will retrieve a list of available
     * cover letters.
     *
     * @param context the context
     * @return the request that will retrieve a list of available cover letters
     */
    public static VosUserCoverLetterRequest getCoverLetterListRequest(Context context) {
        VosUserCoverLetterRequest request = new VosUserCoverLetterRequest();
        populateBaseRequest(context, request);
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/communications/cover-letters?enabledOnly=true";
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 25000);
        request.setBaseHttpRequest(baseHttpRequest);
        request.setEnabled(true);
        return request;
    }

    /**
     * Return the request for application SOSA details
     *
     * @param context
     *            Android context
     * @return VosUserConnectionRequest
     */
    public static VosUserConnectionRequest getApplicationSosaDetailRequest(Context context, int jobId, int resumeId) {
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/job/"+jobId+"/application/SOSA-Details/"+resumeId;
        return createConnectionRequestForUrl(context, url);
    }

    public static VosUserCreateLetterRequest getCreateCoverLetterRequest(Context context, String name, String body, int id) {
        VosUserCreateLetterRequest request = new VosUserCreateLetterRequest();
        populateBaseRequest(context, request);
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/communications/cover-letters";
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 25000);
        request.setBaseHttpRequest(baseHttpRequest);
        request.setBody(body);
        request.setName(name);
        request.setId(id);
        return request;
    }

    /**
     * Return the request that will retrieve data needed
     * to build templates for collecting SOSA input.
     *
     * @param context      Android context
     * @return VosUserConnectionRequest
     */
    public static VosUserConnectionRequest getApplicationSosaHeaderRequest(Context context) {
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/application/SOSA-Header/";
        return createConnectionRequestForUrl(context, url);
    }

    /**
     * Get the appropriate VosJobDetailRequest for the
     * specified search header data.
     *
     * @param jsHeader   the header that contains the job ID upon which to request detailed data
     * @param mode 41 for favorites, any other value for recent jobs
     * @return VosJobDetailRequest URL ending with
     * vosAPI/siteCode/jobs/favorites/source/id or
     * vosAPI/siteCode/jobs/recent-jobs/source/id
     *
     * <pre>
     * Sid (session id)
     * siteCode
     * jorId
     * </pre>
     */
    public static VosJobDetailRequest getJobDetailRequest(Context context, int mode, VosJobSearchHeader jsHeader) {
        VosJobDetailRequest request = createJobDetailRequest(context, jsHeader);
        request.setId(jsHeader.getId());
        request.setTag(jsHeader.getTag());
        // Only 41 selects favorites. Every other mode goes to recent jobs.
        String urlPart = (mode == 41) ? "/jobs/favorites/" : "/jobs/recent-jobs/";
        // A null source or id becomes an empty path segment.
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+urlPart+(jsHeader.getSource() != null ? jsHeader.getSource() : "")+"/"+(jsHeader.getId() != null ? jsHeader.getId() : "");
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 25000);
        request.setBaseHttpRequest(baseHttpRequest);
        AppLogger.getInstance().info("SACT", "CSJH --- connectionRequest"+ request.toString());
        return request;
    }

    /**
     * Return the request for creating a resume template
     *
     * @param context the app context
     * @param template the resume template to save
     * @param resumeId resume ID
     * @return VosUserConnectionRequest
     */
    public static VosUserConnectionRequest getResumeTemplateSaveRequest(Context context, ResumeTemplate template, int resumeId) {
        VosUserConnectionRequest request = createConnectionRequest(context, UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/individual/resume-update/"+resumeId+"/restemplate");
        // This only chooses the label. Create and update both post to the same resume-update path.
        request.setDebugData(template.getId() > 0 ? "Update Resume Template" : "Create Resume Template");
        request.setRequestSource(11);
        request.setTag(ResumeTemplate.toJsonString(template));
        return request;
    }

    /**
     * Return the request for retrieving the attachment for the specified message
     *
     * @param context the app context
     * @param messageId the message ID
     * @param fileName the attachment file name, lower-cased in the URL
     * @return VosUserConnectionRequest URL contains
     * vosAPI/siteCode/communications/messages/msgId/fileWithExt
     */
    public static VosUserConnectionRequest getMessageAttachmentRequest(Context context, int messageId, String fileName) {
        // Locale.US keeps lower-casing independent of the device locale, for example the Turkish
        // dotless i.
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/communications/messages/"+messageId+"/"+(fileName == null ? "" : fileName.toLowerCase(Locale.US));
        VosUserConnectionRequest request = createBaseRequest(context);
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 25000);
        request.setBaseHttpRequest(baseHttpRequest);
        return request;
    }

    /**
     * Return the request for the weekly certification.
     *
     * @param context the application context
     * @return VosUserConnectionRequest URL ending with
     * vosAPI/siteCode/individual/weekly-cert
     */
    public static VosUserConnectionRequest getWeeklyCertRequest(Context context) {
        String siteCode = getSiteCode(context);
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+siteCode+"/individual/weekly-cert";
        return createConnectionRequest(context, url);
    }

    /**
     * Create the preconfigured request needed to get details
     * about the specific job
     *
     * @param context the app context
     * @param resultsData details about the search result item
     */
    private static VosJobDetailRequest createJobDetailRequest(Context context, VosJobSearchHeader resultsData) {
        VosJobDetailRequest request = new VosJobDetailRequest();
        populateBaseRequest(context, request);
        // The debug data is the trimmed job id, or "" when the id is null. A null source becomes
        // "".
        request.setDebugData(resultsData.getId() != null ? resultsData.getId().trim() : "");
        request.setSource(resultsData.getSource() != null ? resultsData.getSource() : "");
        request.populate(resultsData);
        return request;
    }

    /**
     * Populate the specified request with the information
     * that is shared by requests to this server
     * @param context the app context
     * @param request the VosUserConnectionRequest that needs the shared info
     */
    public static void populateBaseRequest(Context context, VosUserConnectionRequest request) {
        ProfileDetails profile = StringResources.LoginChecker.getProfile(context);
        request.setAppName(StringResources.getString(context, StringIds.appNameId));
        // Unlike applyCommonSearchFields, a profile with a null sid passes that null through. Only
        // a missing profile gives "".
        request.setSid(profile != null ? profile.getSid() : "");
        request.setSiteCode(getSiteCode(context));
        request.setUserLatLng(AppState.getInstance().getCurrentLocation());
    }

    /**
     * Get the request that will submit feedback
     *
     * @param context  the context
     * @param email    the user's email
     * @param category the category of feedback
     * @param feedback the user's comments
     * @return the connection request
     */
    public static VosUserFeedbackRequest getFeedbackRequest(Context context, String email, String category, String feedback, boolean isMessageRequest) {
        VosUserFeedbackRequest request = new VosUserFeedbackRequest();
        request.setFeedbackCategory(category);
        request.setComment(feedback);
        request.setReplyRequest(isMessageRequest);
        request.setUserEmail(email);
        // This runs after the feedback fields are set. It only fills app name, sid, site code and
        // location, then the device fields.
        populateBaseRequest(context, request);
        populateDeviceInfo(context, request);
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/feedback";
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 25000);
        request.setBaseHttpRequest(baseHttpRequest);
        return request;
    }

    /**
     * @param context the application context
     * @param request th request
     */
    private static void populateDeviceInfo(Context context, VosUserServiceRequest request) {
        request.setClientVersion(DeviceInfo.getClientVersion(context));
        request.setDeviceType(DeviceInfo.getDeviceType().trim());
        // "es" is sent only when Spanish is active, otherwise "en".
        request.setLanguage(ConfigHolder.isSpanish() ? "es" : "en");
        request.setDeviceId(DeviceInfo.getDeviceId(context));
    }

    /**
     * Retrieve the job detail data
     * for the specified job header, including its post status.
     *
     * @param context   app context
     * @param jsHeader   the header data
     * @return VosJobDetailRequest URL ending with
     * vosAPI/siteCode/jobs/source/id
     *
     * <pre>
     * Sid (session id)
     * siteCode
     * id
     * </pre>
     */
    public static VosJobDetailRequest getJobDetailWithStatusRequest(Context context, VosJobSearchHeader jsHeader) {
        VosJobDetailRequest request = createJobDetailRequest(context, jsHeader);
        // These flags are copied from the header: system resource here, and highlight, id and
        // favorite below.
        request.setAsSystemResource(jsHeader.isSystemResource());
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/jobs/"+(request.getSource() != null ? request.getSource() : "")+"/"+(request.getId() != null ? request.getId() : "");
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 25000);
        request.setBaseHttpRequest(baseHttpRequest);
        request.setHighlight(jsHeader.getPostStatus());
        request.setId(jsHeader.getId());
        request.setIsFavorite(jsHeader.isFavorite());
        return request;
    }

    /**
     * check the ONET and SOC settings for the search request and update
     * accordingly
     * @param vosJobSearchRequest the VosJobSearchRequest to update
     */
    private static void applyOnetSocFilters(VosJobSearchRequest vosJobSearchRequest) {
        // With no preferences the request is returned untouched, keeping any ONET or SOC values it
        // already had.
        if (vosJobSearchRequest == null || AppState.getInstance().getSearchCriteria() == null) {
            return;
        }
        // Both lists are cleared first, so values already on the request are not carried into this
        // search.
        vosJobSearchRequest.setSocGroupList("");
        vosJobSearchRequest.setOnetCodeList("");
        // A valid numeric ONET selection wins outright. Otherwise a selected SOC code is used as
        // the ONET list. Failing that, an active group selection with at least one group fills the
        // SOC group list.
        if (AppState.getInstance().getSearchCriteria().getSelectedOnet() != null && AppState.getInstance().getSearchCriteria().getSelectedOnet().isValid() && NumberUtils.isNumeric(AppState.getInstance().getSearchCriteria().getSelectedOnet().getKey().trim())) {
            vosJobSearchRequest.setOnetCodeList(AppState.getInstance().getSearchCriteria().getSelectedOnet().getKey().trim());
            return;
        }
        if (AppState.getInstance().getSearchCriteria().getDetailFilter() != null && AppState.getInstance().getSearchCriteria().getDetailFilter().isActive()) {
            vosJobSearchRequest.setOnetCodeList(AppState.getInstance().getSearchCriteria().getDetailFilter().getCode());
            // A blank SOC code does not end the checks. The group selection is tried next.
            if (vosJobSearchRequest.getOnetCodeList() != null && !"".equals(vosJobSearchRequest.getOnetCodeList().trim())) {
                return;
            }
        }
        if (AppState.getInstance().getSearchCriteria().getOccupationFilter() != null && AppState.getInstance().getSearchCriteria().getOccupationFilter().isActive() && AppState.getInstance().getSearchCriteria().getOccupationFilter().getCount() > 0) {
            vosJobSearchRequest.setSocGroupList(AppState.getInstance().getSearchCriteria().getOccupationFilter().getGroups());
            // This clears the ONET list again, so a blank SOC code set above is not sent alongside
            // the groups.
            vosJobSearchRequest.setOnetCodeList("");
        }
        AppLogger.getInstance().info("SA", "setOnetSocs --- final request:" + vosJobSearchRequest.toString());
    }

    /**
     * Get the appropriate VosJobDetailRequest for the specified job search result data while only retrieving simple data
     *
     * @param context  the app context
     * @param jobStubData   the stub job data
     * @return VosJobDetailRequest URL ending with
     * vosAPI/siteCode/jobs/source/id
     *
     * <pre>
     * Sid (session id)
     * siteCode
     * jorId
     * </pre>
     */
    public static VosJobDetailRequest getJobDetailSimpleRequest(Context context, VosJobSearchHeader jobStubData) {
        VosJobDetailRequest request = createJobDetailRequest(context, jobStubData);
        request.setAsSystemResource(jobStubData.isSystemResource());
        request.setId(jobStubData.getId());
        request.setIsFavorite(jobStubData.isFavorite());
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/jobs/"+(request.getSource() != null ? request.getSource() : "")+"/"+(request.getId() != null ? request.getId() : "");
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 25000);
        request.setBaseHttpRequest(baseHttpRequest);
        return request;
    }

    /**
     * Get the request for the
     * list of the user's resumes for a specified job order ID.
     *
     * @param context app context
     * @param jorId   the specific job lead id for which to search
     * @return VosUserResumeRequest URL ending with
     * vosAPI/siteCode/individual/resumes?jobOrderID=jorId
     *
     * <pre>
     * Sid (session id)
     * siteCode
     * jorId
     * </pre>
     */
    public static VosUserResumeRequest getResumesRequest(Context context, int jorId) {
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/individual/resumes?jobOrderID="+jorId;
        VosUserResumeRequest request = new VosUserResumeRequest();
        populateBaseRequest(context, request);
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 25000);
        request.setBaseHttpRequest(baseHttpRequest);
        request.setJobOrderId(jorId);
        return request;
    }

    /**
     * Create the default login request
     *
     * @param context an app context
     * @return VosUserLoginRequest with a URL of vosAPI/siteCode/authentication
     */
    private static VosUserLoginRequest createLoginRequest(Context context) {
        VosUserLoginRequest request = new VosUserLoginRequest();
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/authentication";
        populateBaseRequest(context, request);
        populateDeviceInfo(context, request);
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 25000);
        request.setBaseHttpRequest(baseHttpRequest);
        return request;
    }

    /**
     * Return the request that marks the job application
     * @return VosUserApplicationMarkedRequest URL ending with
     * vosAPI/siteCode/jobs/source/id/application
     */
    public static VosUserApplicationMarkedRequest getApplicationMarkedRequest(Context context, VosJobDetailHeader jobDetailHeader) {
        VosUserApplicationMarkedRequest request = new VosUserApplicationMarkedRequest();
        populateBaseRequest(context, request);
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/jobs/"+(jobDetailHeader.getSource() != null ? jobDetailHeader.getSource() : "")+"/"+(jobDetailHeader.getId() != null ? jobDetailHeader.getId() : "")+"/application";
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 25000);
        request.setBaseHttpRequest(baseHttpRequest);
        // As in getApplicationDetailRequest, the numeric id is set only for numeric text, while
        // the URL carries the raw id.
        if (jobDetailHeader.getId() != null && NumberUtils.isNumeric(jobDetailHeader.getId().trim())) {
            request.setId(Integer.valueOf(jobDetailHeader.getId().trim()));
        }
        request.setSource(jobDetailHeader.getSource() != null ? jobDetailHeader.getSource() : "");
        return request;
    }

    /**
     * Return the request for post monitoring status
     *
     * @param context the app context
     * @return VosUserConnectionRequest URL ending with
     * vosAPI/siteCode/jobs/post-monitoring
     */
    public static VosUserConnectionRequest getPostMonitoringRequest(Context context) {
        String siteCode = getSiteCode(context);
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+siteCode+"/jobs/post-monitoring";
        VosUserConnectionRequest request = createBaseRequest(context);
        request.setAsRegisteredUser(true);
        // The read timeout of 15000 is shorter than the usual 25000.
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 15000);
        request.setBaseHttpRequest(baseHttpRequest);
        return request;
    }

    /**
     * Return the request that uses the specified details and
     * connects to the specified type of input data collection
     *
     * @param context context
     * @param body    the JSON or XML to include in the input
     * @param type    1 for geo input, any other value for salary input
     * @return VosUserConnectionRequest URL ends with
     * vosAPI/siteCode/jobs/geo-input or
     * vosAPI/siteCode/jobs/salary-input
     */
    public static VosUserConnectionRequest getGeoOrSalaryInputRequest(Context context, String body, int type) {
        String siteCode = getSiteCode(context);
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+siteCode+(type == 1 ? "/jobs/geo-input" : "/jobs/salary-input");
        VosUserConnectionRequest request = createConnectionRequest(context, url);
        request.setTag(body);
        return request;
    }

    /**
     * Return the request that will connect to the application
     * configuration info which varies by site
     *
     * @param context reference to application context
     * @param debugData   optional debugging data
     * @return RemoteAppConfigRequest URL ends with
     * vosAPI/site/configuration
     */
    public static RemoteAppConfigRequest getRemoteAppConfigRequest(Context context, String debugData) {
        RemoteAppConfigRequest request = new RemoteAppConfigRequest();
        populateBaseRequest(context, request);
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/configuration";
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 15000);
        request.setBaseHttpRequest(baseHttpRequest);
        request.setDebugData(debugData == null ? "" : debugData);
        // Device type and id are set directly. The client version and language from
        // populateDeviceInfo are not added to this request.
        request.setDeviceType(DeviceInfo.getDeviceType().trim());
        request.setDeviceId(DeviceInfo.getDeviceId(context));
        AppLogger.getInstance().info("SACT", "GRACR --- request:"+request.toString());
        return request;
    }

    /**
     * Return the request that replies to the specified message.
     *
     * @param context app context
     * @return VosUserConnectionRequest URL ending with
     * vosAPI/siteCode/communications/messages/messageId/reply
     *
     */
    public static VosUserConnectionRequest getMessageReplyRequest(Context context, int messageId, String body, boolean hasReadReceipt, boolean isDraft) {
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/communications/messages/"+messageId+"/reply";
        VosUserConnectionRequest request = createBaseRequest(context);
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 25000);
        request.setBaseHttpRequest(baseHttpRequest);
        // Attachments are read from the shared holder and serialized into the tag now. Later
        // changes to the holder do not affect this request.
        ArrayList<MessageAttachment> attachments = SharedUriHolder.getInstance().getUris();
        StringBuilder builder = new StringBuilder();
        builder.append("{\"MessageBody\":\"")
            .append(JsonEscaper.escape(body, true))
            .append("\",\"IsDraft\":").append(isDraft)
            .append(",\"ReadReceiptRequested\":").append(hasReadReceipt)
            .append(",\"HasAttachment\":").append(attachments != null && attachments.size() > 0)
            .append(",\"Attachment\":")
            .append(MessageAttachment.toJsonArray(attachments))
            .append("}");
        request.setTag(builder.toString());
        // use source to save as a draft
        request.setRequestSource(isDraft ? 2 : 0);
        return request;
    }

    /**
     * Return the request that uploads a resume and inserts it
     * into the specified site code
     *
     * @param context the app context
     * @param upload the MessageAttachment that contains a resume to upload
     * @return VosUserConnectionRequest URL ending with
     * vosAPI/siteCode/individual/resume-insert-uploaded where the tag contains JSON
     * that has the following properties:
     *
     * <pre>
     * ResumeTitle  String  The resume title
     * Access       1 for public, 0 for private
     * UploadedResumeFile   the uploaded file data
     * </pre>
     */
    public static VosUserConnectionRequest getResumeUploadRequest(Context context, MessageAttachment upload) {
        VosUserConnectionRequest request = new VosUserConnectionRequest();
        populateBaseRequest(context, request);
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/individual/resume-insert-uploaded";
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 25000);
        request.setBaseHttpRequest(baseHttpRequest);
        StringBuilder builder = new StringBuilder();
        builder.append("{\"ResumeTitle\":\"")
                .append(JsonEscaper.escape(upload.getTitle() != null ? upload.getTitle() : ""))
                .append("\",\"Access\":").append(upload.isPublic() ? "1" : "0")
                .append(",\"UploadedResumeFile\":")
                .append(upload.getFileData())
                .append("}");
        request.setTag(builder.toString());
        return request;
    }

    /**
     * Return the request that adds a scanned card
     * @param context the app context
     * @return VosUserConnectionRequest
     */
    public static VosUserConnectionRequest getScanCardRequest(Context context) {
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/scancard/add";
        return createConnectionRequest(context, url);
    }

    /**
     * Send the message to the server
     *
     * @param context the app context
     * @param hasReadReceipt true if requested else false
     * @param isDraft true if the message is a draft else it is to be sent immediately
     * @param messageFields recipient ID, recipient name, subject, message body and sender address, in that order
     * @return VosUserConnectionRequest URL ends with
     * vosAPI/siteCode/communications/messages
     */
    public static VosUserConnectionRequest getSendMessageRequest(Context context, boolean hasReadReceipt, boolean isDraft, String... messageFields) {
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/communications/messages";
        VosUserConnectionRequest request = createBaseRequest(context);
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 25000);
        request.setBaseHttpRequest(baseHttpRequest);

        // Arguments are positional, and a missing or null entry becomes "". So passing only a
        // recipient ID and name sends an empty subject, body and sender address.
        final String recipient = messageFields != null && messageFields.length > 0 && messageFields[0] != null ? messageFields[0] : "";
        final String recipientName = messageFields != null && messageFields.length > 1 && messageFields[1] != null ? messageFields[1] : "";
        final String subject = messageFields != null && messageFields.length > 2 && messageFields[2] != null ? messageFields[2] : "";
        final String body = messageFields != null && messageFields.length > 3 && messageFields[3] != null ? messageFields[3] : "";
        final String fromAddress = messageFields != null && messageFields.length > 4 && messageFields[4] != null ? messageFields[4] : "";
        // As in getMessageReplyRequest, this takes a snapshot of whatever attachments the shared
        // holder has at build time.
        ArrayList<MessageAttachment> attachments = SharedUriHolder.getInstance().getUris();
        StringBuilder builder = new StringBuilder();
        builder.append("{\"RecipientID\":\"")
                .append(recipient)
                .append("\",\"RecipientName\":\"")
                .append(JsonEscaper.escape(recipientName, true))
                .append("\",\"Subject\":\"")
                .append(JsonEscaper.escape(subject, true))
                .append("\",\"FromEmailAddress\":\"")
                .append(fromAddress)
                .append("\",\"MessageBody\":\"")
                .append(JsonEscaper.escape(body, true))
                .append("\",\"IsDraft\":").append(isDraft)
                .append(",\"ReadReceiptRequested\":").append(hasReadReceipt)
                .append(",\"HasAttachment\":").append(attachments != null && attachments.size() > 0)
                .append(",\"Attachment\":")
                .append(MessageAttachment.toJsonArray(attachments))
                .append("}");
        request.setTag(builder.toString());
        // use source to save as a draft
        request.setRequestSource(isDraft ? 2 : 0);
        return request;
    }

    /**
     * Return the request for a List of offices near the specified zip
     *
     * @param context the app context
     * @param zip     the zip near which to look; null or blank uses "-1"
     * @return VosUserConnectionRequest URL contains
     * vosAPI/siteCode/offices/nearest/zip
     */
    public static VosUserConnectionRequest getNearestOfficesRequest(Context context, String zip) {
        VosUserConnectionRequest request = createBaseRequest(context);
        // A null or blank zip becomes "-1". Any other zip is appended untrimmed.
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/offices/nearest/"+(zip == null || "".equals(zip.trim()) ? "-1" : zip);
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 25000);
        request.setBaseHttpRequest(baseHttpRequest);
        return request;
    }

    /**
     * Build the application request for the job in the specified detail response
     * using the specified resume ID.
     *
     * @param context
     *            reference to application context
     * @return VosUserApplicationSourceRequest  URL contains
     * vosAPI/siteCode/jobs/vos/jobOrderId/application
     */
    public static VosUserApplicationSourceRequest getApplicationSourceRequest(Context context, VosJobApplicationDetailResponse detailResponse, int detailsResumeId) {
        VosUserApplicationSourceRequest request = new VosUserApplicationSourceRequest();
        populateBaseRequest(context, request);
        // With no detail response, both the URL and the request id use -1.
        String url = UrlProvider.getBaseUrl(context)+"vosAPI/"+getSiteCode(context)+"/jobs/vos/"+(detailResponse != null ? detailResponse.getId() : -1)+"/application";
        BaseHttpRequest baseHttpRequest = new BaseHttpRequest(url, 30000, 25000);
        request.setBaseHttpRequest(baseHttpRequest);
        request.setId(detailResponse != null ? detailResponse.getId() : -1);
        request.setResumeId(detailsResumeId);
        return request;
    }
}
