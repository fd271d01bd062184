/*
 * Gives other code named access to the common module's array resource ids. Each field copies its
 * R.array id when the class loads, so removing one of these resources breaks compilation here.
 */
package com.dranetro.common;

/**
 * Resource identifiers used by the common module, each backed by a resource that aapt links into R.
 */
public final class AppConstants {

    public static final int jobProperties = R.array.job_properties;
    public static final int jobRequirements = R.array.job_requirements;
    public static final int push_notifications = R.array.push_notifications;
    public static final int sortOptions = R.array.sort_options;
    public static final int sosaStepTitles = R.array.sosa_step_titles;

}
