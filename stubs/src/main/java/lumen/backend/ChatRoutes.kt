// Stand-in for the app's backend (the hosts of RemoteApi): chat and friends: friendships, requests, remarks, contacts, pushes; state and routes written from the app's calls.
package lumen.backend

/** The records of this area. */
class ChatState : AreaState {
}

internal fun BackendServer.chatRoutes() {
}
