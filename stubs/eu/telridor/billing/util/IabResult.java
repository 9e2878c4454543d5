// Stand-in for the in-app billing helper (Google Play billing): set-up succeeds, nothing is owned,
// every purchase fails. Only a test in this package can make it answer paid (see IabHelper.paid).
package eu.telridor.billing.util;

/**
 * The outcome of a billing operation: a response code (0 is success) and a message.
 */
public class IabResult {

	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public int getResponse() {
		return response;
	}

	public boolean isSuccess() {
		return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}
}
