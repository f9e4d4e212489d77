// Stand-in for the app's backend (the hosts of RemoteApi): the mine tab: name cards, experience, feedback, legal aid, sharing; state and routes written from the app's calls.
package lumen.backend

/** The records of this area. */
class MineState : AreaState {
}

internal fun BackendServer.mineRoutes() {
}
