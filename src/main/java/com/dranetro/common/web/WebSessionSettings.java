/*
 * Plain mutable holder for one web screen: set-up flags and ids given before loading, the state of
 * the page being shown, the script and styles taken from AppSettings, and values the pages report
 * back. Every field is reached only through its accessor. Nothing here loads a page or checks a
 * value, so callers keep the flags consistent. The derived checks isComplete and isDoNotShow
 * combine flags that the screen sets while a page loads.
 */
package com.dranetro.common.web;

import com.dranetro.common.api.util.AppSettings;

/**
 * WebSessionSettings - how a web screen runs, and what its pages reported. The page ids are
 * UrlBuilder's; the start page is the one the screen loads first. The style rules and the script
 * the pages are given come with the site's configuration (AppSettings).
 */
public class WebSessionSettings {

	// the screen's set-up
	private int startUrlId;
	private int configCode;
	private boolean cacheEnabled;
	private boolean showSplash;
	/**
	 * Progress is shown unless a screen turns it off, so isDoNotShow starts out false.
	 */
	private boolean showProgress = true;
	private boolean standaloneMode;
	private boolean refreshOnStart;
	private boolean redirectEnabled, debugMode, zoomEnabled, overviewMode, helpEnabled, backEnabled, loadOnStart, debugEnabled, closeOnBack;
	private int connectTimeout, readTimeout, retryDelay, layoutMode, splashLayoutId, progressLayoutId, errorUrlId;
	private int primaryPageId, secondaryPageId, fallbackPageId, retryCount;
	private String userAgent, language, locale;

	// the page being shown
	private int currentPage;
	private String currentUrl;
	/**
	 * This starts true, so a fresh settings object counts as the screen's first start until
	 * setFirstStart(false) is called.
	 */
	private boolean firstStart = true;
	private boolean loading;
	private boolean pageReady;
	private boolean cssLoaded;
	private boolean retrievalMode;

	// the script and style the page script asks for, and the style the screen adds to each page
	private String script = AppSettings.getInstance().getScript(), style = AppSettings.getInstance().getStyle(), pageStyle = AppSettings.getInstance().getPageStyle();
	// what the pages reported through the bridge
	private String dataValue, pickerValue, scriptResult, navigatorData;

	public int getStartUrlId() { return startUrlId; }
	public void setStartUrlId(int id) { startUrlId = id; }
	public int getConfigCode() { return configCode; }
	public void setConfigCode(int code) { configCode = code; }
	public boolean isCacheEnabled() { return cacheEnabled; }
	public void setCacheEnabled(boolean b) { cacheEnabled = b; }
	public boolean isShowSplash() { return showSplash; }
	public void setShowSplash(boolean b) { showSplash = b; }
	/**
	 * There is no getter for this flag; isDoNotShow is its only reader.
	 */
	public void setShowProgress(boolean b) { showProgress = b; }
	public boolean isStandaloneMode() { return standaloneMode; }
	public void setStandaloneMode(boolean b) { standaloneMode = b; }
	public boolean isRefreshOnStart() { return refreshOnStart; }
	public void setRefreshOnStart(boolean b) { refreshOnStart = b; }

	public void setRedirectEnabled(boolean b) { redirectEnabled = b; }
	public void setDebugMode(boolean b) { debugMode = b; }
	public void setZoomEnabled(boolean b) { zoomEnabled = b; }
	public void setOverviewMode(boolean b) { overviewMode = b; }
	public void setHelpEnabled(boolean b) { helpEnabled = b; }
	public void setBackEnabled(boolean b) { backEnabled = b; }
	public void setLoadOnStart(boolean b) { loadOnStart = b; }
	public void setDebugEnabled(boolean b) { debugEnabled = b; }
	public void setCloseOnBack(boolean b) { closeOnBack = b; }
	public void setConnectTimeout(int id) { connectTimeout = id; }
	public void setReadTimeout(int id) { readTimeout = id; }
	public void setRetryDelay(int id) { retryDelay = id; }
	public void setLayoutMode(int mode) { layoutMode = mode; }
	public void setSplashLayoutId(int id) { splashLayoutId = id; }
	public void setProgressLayoutId(int id) { progressLayoutId = id; }
	public void setErrorUrlId(int id) { errorUrlId = id; }
	public void setPrimaryPageId(int id) { primaryPageId = id; }
	public void setSecondaryPageId(int id) { secondaryPageId = id; }
	public void setFallbackPageId(int id) { fallbackPageId = id; }
	public void setRetryCount(int count) { retryCount = count; }
	public void setUserAgent(String s) { userAgent = s; }
	public void setLanguage(String s) { language = s; }
	public void setLocale(String s) { locale = s; }

	// The id of the page the screen loaded itself
	public int getCurrentPage() { return currentPage; }
	public void setCurrentPage(int id) { currentPage = id; }
	public void setCurrentUrl(String url) { currentUrl = url; }
	public boolean isFirstStart() { return firstStart; }
	public void setFirstStart(boolean b) { firstStart = b; }
	/**
	 * isComplete is true only while both this flag and cssLoaded are set; loading true with
	 * cssLoaded false is still incomplete.
	 */
	public void setLoading(boolean b) { loading = b; }
	public void setPageReady(boolean b) { pageReady = b; }
	// The page got its style; the next finish of the same page hides the progress
	public boolean isCssLoaded() { return cssLoaded; }
	/**
	 * The flag stays set until the screen clears it, and isComplete reads it together with
	 * loading.
	 */
	public void setCssLoaded(boolean b) { cssLoaded = b; }
	public void setRetrievalMode(boolean b) { retrievalMode = b; }

	// The page finished and took its style
	public boolean isComplete() { return loading && cssLoaded; }
	// The screen shows no progress, so none is hidden
	public boolean isDoNotShow() { return !showProgress; }

	/**
	 * script, style and pageStyle are fixed when the object is built, so later changes in
	 * AppSettings do not reach an existing instance.
	 */
	public String getScript() { return script; }
	/**
	 * getScriptSource and getStyleSource are aliases of getScript and getStyle.
	 */
	public String getScriptSource() { return getScript(); }
	public String getStyle() { return style; }
	public String getStyleSource() { return getStyle(); }
	public String getPageStyle() { return pageStyle; }

	public void setDataValue(String s) { dataValue = s; }
	public void setPickerValue(String s) { pickerValue = s; }
	public void setScriptResult(String s) { scriptResult = s; }
	public void setNavigatorData(String s) { navigatorData = s; }
}
