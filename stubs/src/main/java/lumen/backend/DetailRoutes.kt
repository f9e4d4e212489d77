// Stand-in for the app's backend (the hosts of RemoteApi): detail screens: collections, comments, complaints, shields, contacts; state and routes written from the app's calls.
package lumen.backend

/** The records of this area. */
class DetailState : AreaState {
}

internal fun BackendServer.detailRoutes() {
}
