// Stand-in for the app's backend (the hosts of RemoteApi): the wallet: balances, records, orders, pay passwords, red packets; state and routes written from the app's calls.
package lumen.backend

/** The records of this area. */
class WalletState : AreaState {
}

internal fun BackendServer.walletRoutes() {
}
