// Stand-in for lifecycle-viewmodel-ktx (androidx.lifecycle.viewModelScope), written from this
// app's calls. The lifecycle-viewmodel 2.0.0 on the class path gives a ViewModel no hook for
// "cleared", so this scope is not cancelled when its ViewModel is cleared.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.WeakHashMap

private val scopes = WeakHashMap<ViewModel, CoroutineScope>()

/** One scope per ViewModel, on the main thread; a failing child does not cancel the others. */
val ViewModel.viewModelScope: CoroutineScope
    get() = synchronized(scopes) {
        scopes.getOrPut(this) { CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) }
    }
