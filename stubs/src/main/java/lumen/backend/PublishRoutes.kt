// Stand-in for the app's backend (the hosts of RemoteApi): publishing: recruitments and projects, type tables, my releases; state and routes written from the app's calls.
package lumen.backend

/** The records of this area. */
class PublishState : AreaState {
}

internal fun BackendServer.publishRoutes() {
}
