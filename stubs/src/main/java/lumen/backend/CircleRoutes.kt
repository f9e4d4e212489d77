// Stand-in for the app's backend (the hosts of RemoteApi): the worker circle: posts, topics, likes, comments, notices; state and routes written from the app's calls.
package lumen.backend

/** The records of this area. */
class CircleState : AreaState {
}

internal fun BackendServer.circleRoutes() {
}
