package lib.mobile.core.sosa.entries;

import lib.mobile.core.services.responses.ResponseBase;

/**
 * HistoryResult - the user's SOSA applications, as the SOSA header call answers.
 */
public class HistoryResult extends ResponseBase {
}
