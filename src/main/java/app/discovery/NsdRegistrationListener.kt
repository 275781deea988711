/*
 * Reports a failure through NsdRegistrar.handleFailure with the stored logMessage when NsdManager
 * registration fails or completes under another name.
 */
package app.discovery

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

class NsdRegistrationListener(
    val serviceName: String,
    val logMessage: String
) : NsdManager.RegistrationListener {

    override fun onServiceRegistered(NsdServiceInfo: NsdServiceInfo) {
        // NsdManager may rename a service on a name conflict, so a changed name is handled like a
        // failed registration.
        if (serviceName != NsdServiceInfo.serviceName) {
            NsdRegistrar.handleFailure(logMessage)
        }
    }

    override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        NsdRegistrar.handleFailure(logMessage)
    }

    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {
        // Service has been unregistered
    }

    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        // Unregistration has failed
    }
}
