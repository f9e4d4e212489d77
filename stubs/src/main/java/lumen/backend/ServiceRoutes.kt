// Stand-in for the app's backend (the hosts of RemoteApi): the services these machines lack: uploads (files), location, places; state and routes written from the app's calls.
package lumen.backend

/** The records of this area. */
class ServiceState : AreaState {
}

internal fun BackendServer.serviceRoutes() {
}
