// Stand-in for the app's backend (the hosts of RemoteApi): the work-attendance book: records, units, wages, note projects; state and routes written from the app's calls.
package lumen.backend

/** The records of this area. */
class NoteState : AreaState {
}

internal fun BackendServer.noteRoutes() {
}
