package com.dranetro.gsimobilewslib.services.requests;

/**
 * RemoteAppConfigRequest - asks the service for the site's app configuration.
 */
public class RemoteAppConfigRequest extends VosUserServiceRequest {
}
