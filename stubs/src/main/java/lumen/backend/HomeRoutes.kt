// Stand-in for the app's backend (the hosts of RemoteApi): the first page: lists, search, filters; state and routes written from the app's calls.
package lumen.backend

/** The records of this area. */
class HomeState : AreaState {
}

internal fun BackendServer.homeRoutes() {
}
