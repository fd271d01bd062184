/*
 * Builds page addresses from an integer page id, and the JavaScript injected into loaded pages.
 * buildProductionUrl puts a site or UI base url from string resources in front of a fixed or
 * resource path. buildCustomUrl starts with a filled site url template, lets appendBaseUrl pick
 * the base by network mode and the alternate-path flag, then adds the path. For id 3000 both read
 * the stored profile and the Activity's intent to choose a session passthrough page. Each url
 * builder logs its result through maskSessionId; the two script builders are static and need no
 * instance.
 */
package com.dranetro.common.web;

import android.app.Activity;

import com.dranetro.common.api.model.profile.ProfileDetails;
import com.dranetro.common.api.util.AppLogger;
import com.dranetro.common.api.util.ConfigHolder;
import com.dranetro.common.api.util.StringResources;
import com.dranetro.common.StringIds;
import com.dranetro.common.api.VosRequestFactory;

import java.util.Locale;

public class UrlBuilder {

    /**
     * Supplies string resources, the site code, the stored profile and the launching intent; every
     * url build reads through it.
     */
    private Activity activity;
    /**
     * Read only in appendBaseUrl's default branch, where true swaps the production base for the
     * alternate base and skips the site-code check.
     */
    private boolean useAlternatePath;

    /**
     * Both values are held for the builder's lifetime with no setters, so the alternate-path
     * choice is fixed per instance.
     */
    public UrlBuilder(final Activity a, boolean bAlternatePath) {
        activity = a;
        useAlternatePath = bAlternatePath;
    }

    /**
     * Appends the base url and site code for the network mode; mode 2 appends nothing.
     */
    private void appendBaseUrl(final StringBuilder sb, final int iNetworkMode) {
        // Mode 1 always gets the uat base and mode 2 nothing; every other value lands in default.
        // Example: mode 0, alternate path off, site code "ab" gives the production base then
        // "ab/". With site code "ab_ucon" nothing is appended, so the caller's page path follows
        // whatever is already in the builder.
        switch (iNetworkMode) {
            default:
                if (useAlternatePath) {
                    sb.append(StringResources.getString(activity,StringIds.alternateBaseUrl));
                } else {
                    String sSiteCode = VosRequestFactory.getSiteCode(activity);
                    // Lowercasing with Locale.US keeps the match independent of the device locale;
                    // the site code must not be null here.
                    if (!sSiteCode.toLowerCase(Locale.US).contains("_ucon")) {
                        sb.append(StringResources.getString(activity,StringIds.productionBaseUrl));
                    } else {
                        // Returning instead of breaking also skips the site code and slash added
                        // after the switch.
                        return;
                    }
                }
                break;
            case 1:
                sb.append(StringResources.getString(activity,StringIds.uatBaseUrl));
                break;
            case 2:
                return;
        }
        // Reached only by mode 1 and by the default branch when it did not return, so any base
        // written ends with the site code and a trailing slash; the page paths that callers append
        // start without a slash.
        sb.append(VosRequestFactory.getSiteCode(activity)).append("/");
    }

    /**
     * Hides the session id in urls written to the logs.
     */
    private static String maskSessionId(final String url) {
        // Replaces the text from strSID= up to the next & or the end, e.g.
        // "a.aspx?pu=1&strSID=abc&action=reemployment" becomes
        // "a.aspx?pu=1&strSID=***&action=reemployment".
        return url.replaceAll("strSID=[^&]*", "strSID=***");
    }

    /**
     * Ignores network mode and the alternate-path flag: ids 1000 to 1004 and 2000 to 2004 start
     * from the site base url, ids 3000 to 3005 from the UI site base url. Any other id reaches
     * default and the method returns an empty string.
     */
    public String buildProductionUrl(final int iPage) {
        AppLogger.getInstance().trace("WIA", "buildProductionUrls ");

        StringBuilder sb = new StringBuilder();

        switch (iPage) {
            case 1000:
            case 2000:
                sb.append(StringResources.getString(activity, StringIds.siteBaseUrl));
                if (ConfigHolder.isSpanish()) {
                    sb.append("vosnet/Default.aspx?pLang=S");
                } else {
                    sb.append("vosnet/Default.aspx");
                }
                break;
            case 1001:
                sb.append(StringResources.getString(activity, StringIds.siteBaseUrl));
                sb.append("vosnet/Registration/Default.aspx?t=ind&action=&plang=");
                // Unlike ids 1000 and 2000, this page always carries a language flag: E, or S when
                // the config reports Spanish.
                String sLangFlag = "E";
                if (ConfigHolder.isSpanish()) {
                    sLangFlag = "S";
                }
                sb.append(sLangFlag);
                break;
            case 1002:
            case 2002:
                sb.append(StringResources.getString(activity, StringIds.siteBaseUrl));
                sb.append(StringResources.getString(activity, StringIds.registrationPath));
                break;
            case 1003:
                sb.append(StringResources.getString(activity, StringIds.siteBaseUrl));
                sb.append("vosnet/APP_THEMES/SiteClient/BaseCSS/mobilereghelp.css");
                break;
            case 1004:
            case 2004:
                sb.append(StringResources.getString(activity, StringIds.siteBaseUrl));
                sb.append(StringResources.getString(activity, StringIds.jobSearchPath));
                break;
            case 2001:
                sb.append(StringResources.getString(activity, StringIds.siteBaseUrl));
                sb.append(StringResources.getString(activity, StringIds.uiPagePath)).append("?pu=1");
                break;
            case 2003:
                sb.append(StringResources.getString(activity, StringIds.siteBaseUrl));
                sb.append(StringResources.getString(activity, StringIds.vacancyListingPath));
                break;
            case 3000:
                sb.append(StringResources.getString(activity, StringIds.uiSiteBaseUrl));
                // A session counts only if its id is non-null and not blank after trimming;
                // otherwise the default page path follows the base. With a session, the intent
                // categories are tested in order, so the first of VOS_WC_JOB_CONTACTS,
                // REEMPLOYMENT_ACTIVITIES and FILE_CLAIM present picks the action; if none is
                // present, or there is no intent, the url is the UI base alone.
                ProfileDetails pd = StringResources.LoginChecker.getProfileDetails(activity);
                if (pd != null && pd.getSessionId() != null && !"".equals(pd.getSessionId().trim())) {
                    if(activity.getIntent() != null && activity.getIntent().hasCategory("VOS_WC_JOB_CONTACTS")) {
                        sb.append("vosnet/MobilePassthrough.aspx?pu=1&strSID=").append(pd.getSessionId()).append("&action=application");
                    } else if (activity.getIntent() != null && activity.getIntent().hasCategory("REEMPLOYMENT_ACTIVITIES")) {
                        sb.append("vosnet/MobilePassthrough.aspx?pu=1&strSID=").append(pd.getSessionId()).append("&action=reemployment");
                    } else if (activity.getIntent() != null && activity.getIntent().hasCategory("FILE_CLAIM")) {
                        sb.append("vosnet/MobilePassthrough.aspx?pu=1&strSID=").append(pd.getSessionId()).append("&action=weeklycert");
                    }
                } else {
                    sb.append(StringResources.getString(activity, StringIds.defaultPagePath));
                }
                break;
            case 3001:
                sb.append(StringResources.getString(activity, StringIds.uiSiteBaseUrl));
                // Here vosnet/ goes before the application path resource, whereas buildCustomUrl
                // id 3001 appends the resource straight after its base.
                sb.append("vosnet/").append(StringResources.getString(activity,StringIds.applicationPath)).append("?pu=1");
                break;
            case 3002:
                sb.append(StringResources.getString(activity, StringIds.uiSiteBaseUrl));
                sb.append(StringResources.getString(activity, StringIds.registrationPath));
                break;
            case 3003:
                sb.append(StringResources.getString(activity, StringIds.uiSiteBaseUrl));
                sb.append(StringResources.getString(activity,StringIds.vacancyListingPath));
                break;
            case 3004:
                sb.append(StringResources.getString(activity, StringIds.uiSiteBaseUrl));
                sb.append(StringResources.getString(activity, StringIds.jobSearchPath));
                break;
            case 3005:
                sb.append(StringResources.getString(activity, StringIds.uiSiteBaseUrl));
                sb.append("vosnet/ui/WeeklyCertifications/WeeklyCertificationsList.aspx?pu=1");
                break;
            default:
                break;
        }

        // Both log lines get a masked copy; sb is left as is, so the returned url still holds the
        // real session id.
        AppLogger.getInstance().trace("WIA", "buildProductionUrls URL:" + maskSessionId(sb.toString()));
        System.out.println("Authlog: Build Production Url = "+ maskSessionId(sb.toString()));
        return sb.toString();
    }

    /**
     * Builds the url of a page on the site selected by the network mode.
     *
     * @param urlId:         This will determine which url to use.
     * @param templateValue: value put in place of {0} in the site url template.
     * @param iNetworkMode:  selects the base url put in front of the page.
     * @return the full url based upon the network state and the url id passed in.
     */
    public String buildCustomUrl(final int urlId,
                                 final String templateValue,
                                 final int iNetworkMode) {

        final StringBuilder urlSb = new StringBuilder();

        // templateValue must not be null. It replaces every {0} in the site url template after
        // lowercasing with Locale.US, and the filled template always starts the url, ahead of the
        // base url and page path.
        final String filledTemplate = StringResources.getString(activity, StringIds.siteUrlTemplate).replace("{0}", templateValue.toLowerCase(Locale.US));
        urlSb.append(filledTemplate);

        // Each listed id calls appendBaseUrl first, so the base depends on the network mode; the
        // groups 1002/2002/3002, 1003/2003/3003 and 1004/2004/3004 share one path each. An
        // unlisted id adds nothing and the result is the filled template alone. Example:
        // templateValue "AB", mode 1, id 1000, not Spanish: the template filled with ab, then the
        // uat base, site code and "/", then vosnet/Default.aspx.
        switch (urlId) {
            case 1000:
                appendBaseUrl(urlSb, iNetworkMode);
                urlSb.append("vosnet/Default.aspx");
                urlSb.append(ConfigHolder.isSpanish() ? "?pLang=S" : "");
                break;

            case 1001:
                appendBaseUrl(urlSb, iNetworkMode);
                urlSb.append("vosnet/Registration/Default.aspx?t=ind&action=&plang=");
                String sLangCode = "E";
                if (ConfigHolder.isSpanish()) {
                    sLangCode = "S";
                }
                urlSb.append(sLangCode);
                break;

            case 1002:
            case 2002:
            case 3002:
                appendBaseUrl(urlSb, iNetworkMode);
                urlSb.append(StringResources.getString(activity,StringIds.registrationPath));
                break;

            case 1003:
            case 2003:
            case 3003:
                appendBaseUrl(urlSb, iNetworkMode);
                urlSb.append(StringResources.getString(activity,StringIds.vacancyListingPath));
                break;

            case 1004:
            case 2004:
            case 3004:
                appendBaseUrl(urlSb, iNetworkMode);
                urlSb.append(StringResources.getString(activity,StringIds.jobSearchPath));
                break;

            case 2000:
                appendBaseUrl(urlSb, iNetworkMode);
                // For id 2000 this method uses the default page path resource, while
                // buildProductionUrl writes vosnet/Default.aspx itself.
                urlSb.append(StringResources.getString(activity,StringIds.defaultPagePath));
                if (ConfigHolder.isSpanish()) {
                    urlSb.append("?pLang=S");
                }
                break;

            case 2001:
                appendBaseUrl(urlSb, iNetworkMode);
                urlSb.append(StringResources.getString(activity,StringIds.uiPagePath)).append("?pu=1");
                break;

            case 3000:
                appendBaseUrl(urlSb, iNetworkMode);
                // Same session check and intent-category choice as buildProductionUrl id 3000,
                // placed after the mode-dependent base.
                ProfileDetails pd = StringResources.LoginChecker.getProfileDetails(activity);
                if (pd != null && pd.getSessionId() != null && !"".equals(pd.getSessionId().trim()) ) {

                    if(activity.getIntent() != null && activity.getIntent().hasCategory("VOS_WC_JOB_CONTACTS")) {
                        urlSb.append("vosnet/MobilePassthrough.aspx?pu=1&strSID=").append(pd.getSessionId()).append("&action=application");
                    } else if (activity.getIntent() != null && activity.getIntent().hasCategory("REEMPLOYMENT_ACTIVITIES")) {
                        urlSb.append("vosnet/MobilePassthrough.aspx?pu=1&strSID=").append(pd.getSessionId()).append("&action=reemployment");
                    } else if (activity.getIntent() != null && activity.getIntent().hasCategory("FILE_CLAIM")) {
                        urlSb.append("vosnet/MobilePassthrough.aspx?pu=1&strSID=").append(pd.getSessionId()).append("&action=weeklycert");
                    }
                } else {
                    urlSb.append(StringResources.getString(activity, StringIds.defaultPagePath));
                }
                break;

            case 3001:
                appendBaseUrl(urlSb, iNetworkMode);
                urlSb.append(StringResources.getString(activity,StringIds.applicationPath)).append("?pu=1");
                break;

            // As the last case it has no break; a case added below it needs one here first.
            case 3005:
                appendBaseUrl(urlSb, iNetworkMode);
                urlSb.append("vosnet/ui/WeeklyCertifications/WeeklyCertificationsList.aspx?pu=1");
        }

        // Uses the same trace text as buildProductionUrl, so only the println prefix tells the two
        // builders apart.
        AppLogger.getInstance().trace("WIA", "buildProductionUrls URL:" + maskSessionId(urlSb.toString()));
        System.out.println("Authlog: Build Custom Url = "+ maskSessionId(urlSb.toString()));

        return urlSb.toString();
    }

    /**
     * Builds the script that sets the viewport, adds click diagnostics when debugging,
     * and, with a title, passes the page title and style through GSI_JS_BRIDGE.
     */
    public static String buildLoadScript(final boolean withTitle) {
        final StringBuilder inner = new StringBuilder();
        // The javascript: prefix lets the string be loaded like a url so it runs in the current
        // page; this first part adds a viewport meta tag fixing the scale at 1.0 with user zoom
        // off.
        final String script = "javascript: var mdata = document.createElement(\"meta\"); " +
                "mdata.setAttribute(\"name\",\"viewport\"); " +
                "mdata.setAttribute(\"content\",\"width = device-width, initial-scale = 1.0, user-scalable = no, minimum-scale=1.0, maximum-scale=1.0\"); "
                + "document.head.appendChild(mdata); ";

        AppLogger.getInstance().trace("RHD", "getScriptsToLoad --- script:" + script);

        inner.append(script);

        // Checked when the string is built, so a stored script keeps or lacks the click listener
        // regardless of later logger changes. targetDiagnostic is a function declaration, so
        // registering it before its definition works.
        if(AppLogger.getInstance().isDebugEnabled()){

            AppLogger.getInstance().debug("RHD", "getScriptsToLoad --- add click event listener");

            inner.append("document.addEventListener(\"click\",targetDiagnostic); "
                    + "function targetDiagnostic(e){if(e!=null){console.log(e);if(e.target!=null){console.log(\"TARGET: \"+e.target);"
                    + "if(e.target.id!=null){console.log(\"ID: \"+e.target.id);} "
                    + "if(e.target.classList!=null){console.log(\"class list: \" + e.target.classList);}}}}");
        }

        if (withTitle) {
            // Sends lblTitle's text to the bridge, else the text of ctl00_mstInstructions, only
            // logging any error; then hides mstTopHeader and adds any text returned by getStyle as
            // a style element. The brace opened by the null check is closed by the next append.
            inner.append("if(GSI_JS_BRIDGE!=null){ console.log(\"GSI_JS_BRIDGE is not null\");"
                    + "var lblTitle = document.getElementById(\"lblTitle\");"
                    + "var bCalledBack=false; " +
                    "try{if(lblTitle!=null){console.log(\"Label title is not null, lblTitle:\"+lblTitle.innerText); "
                    + "bCalledBack=true;GSI_JS_BRIDGE.setTitle(lblTitle.innerText);}else{console.log(\"The label title is null.\");"
                    + "var ctlm=document.getElementById(\"ctl00_mstInstructions\");"
                    + "if(ctlm!=null){console.log(\"ctl00_mstInstructions is not null\"); bCalledBack=true;"
                    + "GSI_JS_BRIDGE.setTitle(ctlm.innerText);}else{console.log(\"Instructions statement span is null.\");}}}"
                    + "catch(e){if(e!=null){console.log(\"Error details: \"+e);}else{console.log(\"Hit an error!\")}}"
                    + "if(!bCalledBack){console.log(\"No callback. Did not find span element.\");}"
                    + "var mth = document.getElementById(\"mstTopHeader\");"
                    + "if(mth!=null){mth.style.display=\"none\";}"
                    + "var css=GSI_JS_BRIDGE.getStyle();if(css!=null&&css!=undefined){console.log(\"css is not null\");"
                     + "var tnode = document.createTextNode(css);var style=document.createElement(\"style\");"
                    + "style.setAttribute(\"type\",\"text/css\"); "
                    + "style.appendChild(tnode);console.log(\"append stylish child\");document.head.appendChild(style);"
                    + "}");

            // isAdded runs last, inside the bridge check, after the title and style steps.
            inner.append("GSI_JS_BRIDGE.isAdded();}");
        } else {
            inner.append("if(GSI_JS_BRIDGE!=null){GSI_JS_BRIDGE.isAdded();}");
        }

        return inner.toString();
    }

    /**
     * Same as {@link #buildLoadScript(boolean)} with a different viewport content order
     * and log tag; the css argument is not used.
     */
    public static String buildPageScript(final boolean withTitle, final String css) {
        StringBuilder inner = new StringBuilder();

        String script = "javascript: var mdata = document.createElement(\"meta\"); mdata.setAttribute(\"name\",\"viewport\"); " +
                "mdata.setAttribute(\"content\",\"width = device-width, initial-scale = 1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable = no\"); " +
                "document.head.appendChild(mdata); ";

        AppLogger.getInstance().trace("CPSD", "GSTLD --- script:" + script);
        inner.append(script);

        if (AppLogger.getInstance().isDebugEnabled()) {

            AppLogger.getInstance().debug("CPSD", "GSTLD --- add click event listener");

            inner.append("document.addEventListener(\"click\",targetDiagnostic); "
                    + "function targetDiagnostic(e){if(e!=null){console.log(e);if(e.target!=null){console.log(\"TARGET: \"+e.target);"
                    + "if(e.target.id!=null){console.log(\"ID: \"+e.target.id);} "
                    + "if(e.target.classList!=null){console.log(\"class list: \" + e.target.classList);}}}}");
        }

        if (withTitle) {
            // Text identical to the title block of buildLoadScript, closed likewise by the next
            // append.
            inner.append("if(GSI_JS_BRIDGE!=null){ console.log(\"GSI_JS_BRIDGE is not null\");"
                    + "var lblTitle = document.getElementById(\"lblTitle\");"
                    + "var bCalledBack=false; "
                    + "try{if(lblTitle!=null){console.log(\"Label title is not null, lblTitle:\"+lblTitle.innerText); "
                    + "bCalledBack=true;GSI_JS_BRIDGE.setTitle(lblTitle.innerText);}else{console.log(\"The label title is null.\");"
                    + "var ctlm=document.getElementById(\"ctl00_mstInstructions\");"
                    + "if(ctlm!=null){console.log(\"ctl00_mstInstructions is not null\"); bCalledBack=true;"
                    + "GSI_JS_BRIDGE.setTitle(ctlm.innerText);}else{console.log(\"Instructions statement span is null.\");}}}"
                    + "catch(e){if(e!=null){console.log(\"Error details: \"+e);}else{console.log(\"Hit an error!\")}}"
                    + "if(!bCalledBack){console.log(\"No callback. Did not find span element.\");}"
                    + "var mth = document.getElementById(\"mstTopHeader\");"
                    + "if(mth!=null){mth.style.display=\"none\";}"
                    + "var css=GSI_JS_BRIDGE.getStyle();if(css!=null&&css!=undefined){console.log(\"css is not null\");"
                    + "var tnode = document.createTextNode(css);var style=document.createElement(\"style\");"
                    + "style.setAttribute(\"type\",\"text/css\"); "
                    + "style.appendChild(tnode);console.log(\"append stylish child\");document.head.appendChild(style);"
                    + "}");


            inner.append("GSI_JS_BRIDGE.isAdded();}");
        } else {
            inner.append("if(GSI_JS_BRIDGE!=null){GSI_JS_BRIDGE.isAdded();}");
        }

        return inner.toString();
    }
}
