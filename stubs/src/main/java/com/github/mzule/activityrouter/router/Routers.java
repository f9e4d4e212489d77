// Stand-in for ActivityRouter (com.github.mzule.activityrouter.router.Routers), written from this
// app's calls. Routes come from the @Router annotations of the activities the app's manifest
// declares (read once by reflection, since there is no annotation processor here), so the app
// needs no set-up call. open(context, "lumenapp://user_info/12") starts the activity routed as
// "user_info/:user_id" with the extra user_id = 12 (an int, as listed in intParams); query
// parameters are added as String extras. The scheme is not checked.
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.github.mzule.activityrouter.annotation.Router;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the route list on the first call and keeps it for the life of the process, then tries the
 * routes in the order the manifest lists the activities and starts the first that matches; a route
 * whose int parameter does not parse as a number is skipped, and the next route is tried.
 */
public final class Routers {
    private static List<Route> routes;

    private static final class Route {
        final String[] segments;
        final List<String> intParams;
        final Class<?> target;

        Route(String pattern, String[] intParams, Class<?> target) {
            this.segments = split(pattern);
            this.intParams = Arrays.asList(intParams);
            this.target = target;
        }
    }

    private Routers() {
    }

    /** Starts the activity routed for url; false when no route matches or it cannot start. */
    public static boolean open(Context context, String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();
        String[] segments = split((host != null ? host : "") + "/" + (path != null ? path : ""));
        for (Route route : routes(context)) {
            Intent intent = match(context, route, segments);
            if (intent == null) {
                continue;
            }
            if (uri.isHierarchical()) {
                for (String name : uri.getQueryParameterNames()) {
                    intent.putExtra(name, uri.getQueryParameter(name));
                }
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    private static Intent match(Context context, Route route, String[] segments) {
        if (route.segments.length != segments.length) {
            return null;
        }
        Intent intent = new Intent(context, route.target);
        for (int i = 0; i < segments.length; i++) {
            String want = route.segments[i];
            if (want.startsWith(":")) {
                String name = want.substring(1);
                String value = Uri.decode(segments[i]);
                if (route.intParams.contains(name)) {
                    try {
                        intent.putExtra(name, Integer.parseInt(value));
                    } catch (NumberFormatException e) {
                        return null;
                    }
                } else {
                    intent.putExtra(name, value);
                }
            } else if (!want.equals(segments[i])) {
                return null;
            }
        }
        return intent;
    }

    private static synchronized List<Route> routes(Context context) {
        if (routes != null) {
            return routes;
        }
        List<Route> found = new ArrayList<>();
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    Class<?> type;
                    try {
                        type = Class.forName(activity.name, false, context.getClassLoader());
                    } catch (ClassNotFoundException | LinkageError e) {
                        continue;
                    }
                    Router router = type.getAnnotation(Router.class);
                    if (router == null) {
                        continue;
                    }
                    for (String pattern : router.value()) {
                        found.add(new Route(pattern, router.intParams(), type));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // No package information: no routes.
        }
        routes = found;
        return routes;
    }

    private static String[] split(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts.toArray(new String[0]);
    }
}
