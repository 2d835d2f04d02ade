/*
 * Wraps the system FingerprintManager. Callers check isSupport and isHasEnrolledFingerprints, set
 * a listener, then call startAuthenticate, and the outcomes reach the listener. cancellationSignal
 * is the shared state: it is non-null while a scan may be running and is cleared on success, on
 * error, on a failed start and on cancel, which is what isAuthenticating reads. onDestroy cancels
 * any scan and drops the listener, so later callbacks reach no one.
 */
package com.velnemex.base.tools.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * 指纹验证（系统 FingerprintManager）
 */
public class FingerprintCore {

    public interface IFingerprintResultListener {
        void onAuthenticateSuccess();

        void onStartAuthenticateResult(boolean isSuccess);

        void onAuthenticateFailed(int helpId);

        void onAuthenticateError(int errMsgId);
    }

    /**
     * Null when the service lookup threw. startAuthenticate then throws inside its try, and the
     * caller sees a failed start.
     */
    private FingerprintManager manager;
    private IFingerprintResultListener listener;
    private CancellationSignal cancellationSignal;

    public FingerprintCore(Activity activity) {
        try {
            manager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        } catch (Exception e) {
            manager = null;
        }
    }

    /**
     * Stores the result listener. Each callback reads this field when it fires, so the listener
     * can be set before or after startAuthenticate.
     */
    public void setFingerprintManager(IFingerprintResultListener listener) {
        this.listener = listener;
    }

    public boolean isSupport() {
        try {
            // A SecurityException, such as when the fingerprint permission is missing, is treated
            // as no support.
            return manager != null && manager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean isHasEnrolledFingerprints() {
        try {
            return manager != null && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean isAuthenticating() {
        // A signal that has been cancelled counts as idle even before it is cleared.
        return cancellationSignal != null && !cancellationSignal.isCanceled();
    }

    public void startAuthenticate() {
        // Set before the call so that the callbacks and isAuthenticating refer to this attempt.
        cancellationSignal = new CancellationSignal();
        try {
            manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    // An error ends the scan, so the signal is cleared before the listener is
                    // told.
                    cancellationSignal = null;
                    if (listener != null) {
                        listener.onAuthenticateError(errorCode);
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    if (listener != null) {
                        listener.onAuthenticateFailed(0);
                    }
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    cancellationSignal = null;
                    if (listener != null) {
                        listener.onAuthenticateSuccess();
                    }
                }
            }, null);
            // This reports only that the scan started, not how it ended.
            if (listener != null) {
                listener.onStartAuthenticateResult(true);
            }
        } catch (Exception e) {
            cancellationSignal = null;
            if (listener != null) {
                listener.onStartAuthenticateResult(false);
            }
        }
    }

    public void cancelAuthenticate() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            // Clearing the signal right after cancel makes isAuthenticating return false at once.
            cancellationSignal = null;
        }
    }

    public void onDestroy() {
        cancelAuthenticate();
        listener = null;
    }
}
