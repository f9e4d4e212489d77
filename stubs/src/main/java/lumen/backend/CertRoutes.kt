// Stand-in for the app's backend (the hosts of RemoteApi): certifications and companies; state and routes written from the app's calls.
package lumen.backend

/** The records of this area. */
class CertState : AreaState {
}

internal fun BackendServer.certRoutes() {
}
