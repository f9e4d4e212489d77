// Stand-in for the app's backend (the hosts of RemoteApi): request parsing and routing, written from
// the app's Retrofit calls (form fields, query params, path params, the Authorization header).
package lumen.backend

import java.net.URLDecoder

/** One parsed request: query params and form fields together in params, path params apart. */
class Request(
    val method: String,
    val path: String,
    val authorization: String?,
    val params: Map<String, List<String>>
) {
    var pathParams: Map<String, String> = emptyMap()

    /** The first value of a path param, form field or query param, or "" when absent. */
    fun param(name: String): String = pathParams[name] ?: params[name]?.firstOrNull() ?: ""

    fun intParam(name: String): Int? = param(name).trim().toIntOrNull()

    /** Every value of a repeated key, sent as "name[]", "name" or "name[] " (as calls send it), blanks dropped. */
    fun list(name: String): List<String> =
        listOf("$name[]", name, "$name[] ").flatMap { params[it] ?: emptyList() }.filter { it.isNotBlank() }

    /** The Authorization value without its scheme, e.g. "Bearer abc" gives "abc". */
    fun accessToken(): String? {
        val header = authorization?.trim() ?: return null
        if (header.isEmpty()) return null
        return header.substringAfterLast(' ')
    }
}

/** An answer other than success: HTTP 401 for a session error, else HTTP 200 with the code in the envelope. */
class ApiError(val code: Int, message: String) : RuntimeException(message)

typealias Handler = (Request) -> Any?

/** Method plus path pattern ("recruit/column/{page}") to handler. */
class Router {
    private class Route(val method: String, val segments: List<String>, val handler: Handler)

    private val routes = ArrayList<Route>()

    fun add(method: String, pattern: String, handler: Handler) {
        routes.add(Route(method, pattern.trim('/').split('/'), handler))
    }

    fun get(pattern: String, handler: Handler) = add("GET", pattern, handler)
    fun post(pattern: String, handler: Handler) = add("POST", pattern, handler)
    fun put(pattern: String, handler: Handler) = add("PUT", pattern, handler)
    fun delete(pattern: String, handler: Handler) = add("DELETE", pattern, handler)

    /** Finds the handler for a raw path; path params are set on the request. Null when none fits. */
    fun find(request: Request, rawPath: String): Handler? {
        val parts = rawPath.trim('/').split('/').map { decode(it) }
        for (route in routes) {
            if (route.method != request.method || route.segments.size != parts.size) continue
            val found = HashMap<String, String>()
            var fits = true
            for (i in parts.indices) {
                val seg = route.segments[i]
                if (seg.startsWith("{") && seg.endsWith("}")) {
                    found[seg.substring(1, seg.length - 1)] = parts[i]
                } else if (seg != parts[i]) {
                    fits = false
                    break
                }
            }
            if (fits) {
                request.pathParams = found
                return route.handler
            }
        }
        return null
    }

    companion object {
        fun decode(s: String): String = URLDecoder.decode(s, "UTF-8")

        /** Parses "a=1&b%5B%5D=2&b%5B%5D=3" into a=[1], b[]=[2,3]. */
        fun parseForm(text: String?, into: MutableMap<String, MutableList<String>>) {
            if (text.isNullOrEmpty()) return
            for (pair in text.split('&')) {
                if (pair.isEmpty()) continue
                val eq = pair.indexOf('=')
                val key = decode(if (eq < 0) pair else pair.substring(0, eq))
                val value = if (eq < 0) "" else decode(pair.substring(eq + 1))
                into.getOrPut(key) { ArrayList() }.add(value)
            }
        }
    }
}
