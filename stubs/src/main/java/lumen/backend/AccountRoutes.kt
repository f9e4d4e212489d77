// Stand-in for the app's backend (the hosts of RemoteApi): account calls: profile, phone, WeChat link, log out, cancel, settings pages; state and routes written from the app's calls.
package lumen.backend

/** The records of this area. */
class AccountState : AreaState {
}

internal fun BackendServer.accountRoutes() {
}
