// Stand-in for the app's backend (the hosts of RemoteApi): groups and work teams: members, codes, applications, experience; state and routes written from the app's calls.
package lumen.backend

/** The records of this area. */
class TeamState : AreaState {
}

internal fun BackendServer.teamRoutes() {
}
